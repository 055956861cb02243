// Plain stand-in for the share SDK's image, com.umeng.socialize.media.UMImage (share SDK not served). Nothing is
// shared through it here: there is no share service on this machine.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String toUrl() {
        return imageUrl;
    }
}
