/*
 * Stand-in for ImageLoader of the banner library (com.youth.banner.loader), which is not served. Own code written
 * from this app's callers: the app says how a page's image is loaded into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The page view the image is loaded into. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
