package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso.LoadedFrom;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a bitmap off the main thread, scaled down to about the required size and turned upright
 * by its EXIF orientation. An http(s) image is first saved to the destination uri and loaded from
 * there. The callback hears of the result on the main thread.
 */
public class BitmapLoadTask extends AsyncTask<Void, Void, Object> {

    public final Context context;
    public final Uri inputUri;
    public final Uri destinationUri;
    public final int requiredWidth;
    public final int requiredHeight;
    public final ImageLoadCallback callback;

    public LoadedFrom from = LoadedFrom.DISK;
    public String filePath;
    public String url;

    public BitmapLoadTask(@NonNull Context context, @NonNull Uri inputUri, @Nullable Uri destinationUri,
                          int requiredWidth, int requiredHeight, ImageLoadCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.inputUri = inputUri;
        this.destinationUri = destinationUri;
        this.requiredWidth = requiredWidth;
        this.requiredHeight = requiredHeight;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            Uri source = inputUri;
            String scheme = inputUri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                if (destinationUri == null) {
                    throw new IOException("No destination to save " + inputUri);
                }
                download(inputUri, destinationUri);
                source = destinationUri;
                from = LoadedFrom.NETWORK;
                url = inputUri.toString();
            }
            filePath = source.getPath() != null ? source.getPath() : source.toString();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Cannot read the size of " + source);
            }
            options.inSampleSize = ImageUtils.calculateInSampleSize(options, requiredWidth, requiredHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }

            int orientation = ImageUtils.getExifOrientation(context, source);
            int degrees = ImageUtils.exifToDegrees(orientation);
            int scale = ImageUtils.exifToScale(orientation);
            if (degrees != 0 || scale != 1) {
                Matrix matrix = new Matrix();
                if (degrees != 0) {
                    matrix.preRotate(degrees);
                }
                if (scale != 1) {
                    matrix.postScale(scale, 1);
                }
                bitmap = ImageUtils.rotateBitmap(bitmap, matrix);
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof Bitmap) {
            callback.onBitmapLoaded((Bitmap) result, from, filePath, url);
        } else {
            callback.onError((Exception) result);
        }
    }

    @Nullable
    public Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            ImageUtils.closeQuietly(stream);
        }
    }

    public void download(Uri from, Uri to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(from.toString()).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + from);
            }
            in = connection.getInputStream();
            out = context.getContentResolver().openOutputStream(to);
            if (out == null) {
                throw new FileNotFoundException(to.toString());
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            ImageUtils.closeQuietly(in);
            ImageUtils.closeQuietly(out);
            connection.disconnect();
        }
    }
}
