/*
 * Bundles the target width and height, bitmap compress format, quality, output directory, file
 * name and result callback into one object. The constructor sets every field, and each getter
 * returns its field as stored.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageCompressConfig {
    public int width;
    public int height;
    public Bitmap.CompressFormat format;
    public int quality;
    public String outputDir;
    public String fileName;
    public CompressCallback callback;


    /**
     * No argument is checked, so null values and zero or negative sizes are stored exactly as
     * given.
     */
    public ImageCompressConfig(int width, int height, Bitmap.CompressFormat format, int quality, String outputDir,String fileName,CompressCallback callback){
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.outputDir = outputDir;
        this.fileName = fileName;
        this.callback = callback;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public CompressCallback getCallback() {
        return callback;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
