/*
 * Settings for compressing one image file: target width and height, output format (JPEG by
 * default), quality and rotation.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public class ImageCompressOptions {
    public File file;
    public int width;
    public int height;

    /**
     * 压缩格式
     */
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public int quality = 3;
    public int rotation;

    public ImageCompressOptions(File file) {
        this.file = file;
    }
}
