/*
 * Stand-in for the Weex SDK's page instance (com.taobao.weex.WXSDKInstance), which is not served: the
 * renderer runs its pages on a native JS engine and is not rebuilt here. Only the members this app
 * names; a page handed to it renders nothing.
 */
package com.taobao.weex;

import android.content.Context;

import java.util.Map;

public class WXSDKInstance {

    public WXSDKInstance(Context context) {
    }

    /** Keeps the screen's listener; with nothing rendered it is never called. */
    public void registerRenderListener(IWXRenderListener listener) {
    }

    /** Takes the page's script; nothing is rendered. */
    public void render(String template, Map<String, Object> options, String jsonInitData) {
    }

    public void onActivityDestroy() {
    }
}
