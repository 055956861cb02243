package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Response bodies cached as files under the app's cache directory, one file per key, named by the
 * MD5 of the key. Without an app context nothing is read or written. trim drops the oldest files
 * until the cache fits in MAX_SIZE.
 */
public final class CacheStore {
    public static final String DIR_NAME = "http-cache";
    public static final long MAX_SIZE = 10L * 1024 * 1024;

    private CacheStore() {
    }

    public static File getDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static File fileFor(String key) {
        File dir = getDir(AppContextHolder.appContext);
        if (dir == null || key == null) {
            return null;
        }
        return new File(dir, md5(key));
    }

    // null when nothing is cached for the key, or it cannot be read
    public static byte[] read(String key) {
        File file = fileFor(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int n;
            while (offset < data.length && (n = in.read(data, offset, data.length - offset)) != -1) {
                offset += n;
            }
            return offset == data.length ? data : Arrays.copyOf(data, offset);
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(CacheEntry entry) {
        File file = fileFor(entry.key);
        if (file == null || entry.data == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(entry.data);
        } catch (IOException e) {
            file.delete();
        }
    }

    public static long size(Context context) {
        File dir = getDir(context);
        File[] files = dir == null ? null : dir.listFiles();
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    public static void trim() {
        File dir = getDir(AppContextHolder.appContext);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; i < files.length && size > MAX_SIZE; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                size -= length;
            }
        }
    }

    public static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}
