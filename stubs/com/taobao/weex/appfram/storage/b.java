/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; nothing is rendered.
 */
package com.taobao.weex.appfram.storage;

/** The storage adapter of the Weex configuration (only kept there). */
public interface b {
}
