/*
 * Receives an image load's result: its Uri with width and height, or the error.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface ImageLoadListener {
    void onImageReady(@NonNull Uri resourceUri, int width, int height);
    void onImageError(@NonNull Throwable error);
}
