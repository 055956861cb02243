/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; nothing is rendered.
 */
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/** Loads the image of an image component into its view. */
public interface IWXImgLoaderAdapter {

    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
