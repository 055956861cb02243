/*
 * Stores downloaded data and bitmaps as files named by hashing a URL through the
 * FileCacheListener. Both writers fill a sibling ".tmp" file and rename it onto the final name
 * only on success, so the final path either holds a complete file or is left as it was. A failed
 * copy, compress or rename deletes the temporary file and returns false. getFile picks the
 * directory and falls back when the main one cannot be created.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DiskBitmapCache implements DiskCache {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    public final File cacheDir;
    public final File fallbackDir;
    public final FileCacheListener fileNameGenerator;

    /**
     * Used both as the BufferedOutputStream size and as the copy chunk size.
     */
    public int bufferSize = 32 * 1024; // 32 Kb
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    public int quality = 100;

    public DiskBitmapCache(File cacheDir, File fallbackDir, FileCacheListener fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }

        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.fallbackDir = fallbackDir;
        this.fileNameGenerator = fileNameGenerator;
    }


    @Override
    public boolean writeStream(String url, InputStream stream, StreamUtils.ProgressCallback progressCallback) throws IOException {

        File file = getFile(url);
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                loaded = StreamUtils.copyWithProgress(stream, os, progressCallback, bufferSize);
            } finally {
                StreamUtils.closeQuietly(os);
            }
        } finally {
            StreamUtils.closeQuietly(stream);
            // A rename failure counts as a failed write, so the temporary file is removed below.
            if (loaded && !tmpFile.renameTo(file)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean writeBitmap(String url, Bitmap bitmap) throws IOException {

        File file = getFile(url);
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        boolean savedSuccessfully = false;
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } finally {
            StreamUtils.closeQuietly(os);
            if (savedSuccessfully && !tmpFile.renameTo(file)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // Only reached when no exception escaped; the bitmap is recycled even when saving failed,
        // so callers must not draw it afterwards.
        bitmap.recycle();

        return savedSuccessfully;
    }

    public File getFile(String url) {

        String fileName = fileNameGenerator.hashString(url);
        File dir = cacheDir;
        // If cacheDir is missing and cannot be created, fallbackDir is used when it exists or can
        // be made; otherwise the path still points into cacheDir.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (fallbackDir != null && (fallbackDir.exists() || fallbackDir.mkdirs())) {
                dir = fallbackDir;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public File get(String url) {
        return getFile(url);
    }
}
