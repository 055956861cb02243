/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; the stand-in instance renders nothing, so it never calls these.
 */
package com.taobao.weex;

import android.view.View;

/** What a page instance reports to its screen while it renders. */
public interface IWXRenderListener {

    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
