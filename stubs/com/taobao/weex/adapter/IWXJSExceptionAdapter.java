/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; nothing is rendered.
 */
package com.taobao.weex.adapter;

/** Adapter the host hands to the Weex configuration (only kept there). */
public interface IWXJSExceptionAdapter {
}
