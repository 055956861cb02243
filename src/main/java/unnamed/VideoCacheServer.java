package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A disk cache of remote videos. {@link #getProxyUrl(String)} gives the local file of a video
 * already cached; otherwise it gives the remote URL back and saves the video in the background,
 * so the next play reads it from disk. The least recently used files go once the directory grows
 * past its size limit.
 */
public class VideoCacheServer {

    public static final String TAG = "VideoCacheServer";

    public final File cacheDirectory;
    public final long maxCacheSize;
    public final FileNameParser fileNameGenerator;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    public VideoCacheServer(File cacheDirectory, long maxCacheSize, FileNameParser fileNameGenerator) {
        this.cacheDirectory = cacheDirectory;
        this.maxCacheSize = maxCacheSize;
        this.fileNameGenerator = fileNameGenerator;
    }

    /** The URL to play: a file URI when the video is cached, else the URL itself. */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = getCacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (pending.add(url)) {
            executor.execute(() -> {
                try {
                    save(url, file);
                    trim();
                } catch (IOException e) {
                    Log.w(TAG, "Caching " + url + " failed", e);
                } finally {
                    pending.remove(url);
                }
            });
        }
        return url;
    }

    public File getCacheFile(String url) {
        return new File(cacheDirectory, fileNameGenerator.getFileName(url));
    }

    public void save(String url, File target) throws IOException {
        if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
            throw new IOException("Cannot create " + cacheDirectory);
        }
        File temp = new File(target.getPath() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
        } finally {
            temp.delete();
            connection.disconnect();
        }
    }

    /** Deletes the least recently used files until the directory fits in maxCacheSize. */
    public void trim() {
        File[] files = cacheDirectory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= maxCacheSize) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                total -= length;
            }
        }
    }

    public static final class Builder {
        public File cacheDirectory;
        public long maxCacheSize = 512L * 1024 * 1024;
        public FileNameParser fileNameGenerator = new UriLastSegmentResolver();

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheDirectory = new File(base, "video-cache");
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameParser fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public VideoCacheServer build() {
            return new VideoCacheServer(cacheDirectory, maxCacheSize, fileNameGenerator);
        }
    }
}
