package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Stand-in for the video compressor the upload screens call: re-encoding video needs the device's
 * codecs, which no served package provides here, so compress() keeps the video as it is and writes
 * a copy of it into the destination folder, returning the copy's path.
 */
public class VideoCompressor {

    private static VideoCompressor instance;

    private final Context context;

    private VideoCompressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized VideoCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCompressor(context);
        }
        return instance;
    }

    /**
     * @param videoPath      path of the source video
     * @param destinationDir folder the result is written to (the app's cache folder when empty)
     * @return path of the resulting file
     * @throws URISyntaxException when the source path is empty or names no file
     */
    public String compress(String videoPath, String destinationDir) throws URISyntaxException {
        if (videoPath == null || videoPath.isEmpty()) {
            throw new URISyntaxException(String.valueOf(videoPath), "empty video path");
        }
        File source = new File(videoPath);
        if (!source.isFile()) {
            throw new URISyntaxException(videoPath, "no such video file");
        }
        File dir = (destinationDir == null || destinationDir.isEmpty()) ? context.getCacheDir() : new File(destinationDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : ".mp4";
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + ext);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            target.delete();
            return source.getAbsolutePath();
        }
        return target.getAbsolutePath();
    }
}
