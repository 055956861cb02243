package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A cache of downloaded images on disk, one file per url.
 */
public interface DiskCache {
    File get(String url);

    boolean writeStream(String url, InputStream stream, StreamUtils.ProgressCallback progressCallback) throws IOException;

    boolean writeBitmap(String url, Bitmap bitmap) throws IOException;
}
