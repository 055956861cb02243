/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; nothing is rendered.
 */
package com.taobao.weex.appfram.websocket;

/** A web socket implementation handed to Weex (only kept there). */
public interface a {
}
