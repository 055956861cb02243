/*
 * Turns a video path into a bitmap of a set size. processBitmap reads a frame from the path given
 * as data and crops it to the current thumbnail size. The constructor sets that size to a square,
 * and setSize can change it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class VideoThumbnailLoader extends AsyncImageLoader {

    public int thumbnailWidth;
    public int thumbnailHeight;

    public VideoThumbnailLoader(Context context, int size) {
        super(context);
        setUniformSize(size);
    }

    @Override
    public Bitmap processBitmap(Object data) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(String.valueOf(data), MediaStore.Video.Thumbnails.MINI_KIND);
        // createVideoThumbnail returns null when no frame can be read, and that null is passed on.
        if (frame == null) {
            return null;
        }
        // extractThumbnail scales and center-crops the frame to fill exactly thumbnailWidth by
        // thumbnailHeight.
        return ThumbnailUtils.extractThumbnail(frame, thumbnailWidth, thumbnailHeight);
    }

    public void setSize(int width, int height) {
        thumbnailWidth = width;
        thumbnailHeight = height;
    }

    public void setUniformSize(int size) {
        setSize(size, size);
    }
}
