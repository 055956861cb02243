/*
 * Contract for a pluggable image loader: draw a url into an ImageView at a target size, and drop
 * its memory cache for an activity.
 */
package com.ixmeno.attach.util.selectimagevideo;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    /**
     * @param width 目标Width
     * @param height 目标Height
     */
    void displayImage(Activity activity, String url, ImageView imageView, int width, int height);

    void clearMemoryCache(Activity activity);
}
