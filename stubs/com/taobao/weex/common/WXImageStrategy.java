/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; nothing is rendered.
 */
package com.taobao.weex.common;

/** How an image component wants its image loaded. */
public class WXImageStrategy {
}
