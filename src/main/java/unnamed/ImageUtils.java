/*
 * Static helpers for loading images. calculateInSampleSize picks a power-of-two decode sample
 * size. getMaxBitmapSize caps bitmap size by the screen diagonal, the Canvas limit and the GL
 * texture limit. getExifOrientation reads the EXIF orientation from a content Uri, and
 * exifToDegrees and exifToScale turn that value into a rotation and a mirror factor. rotateBitmap
 * applies a matrix and falls back to the input bitmap, and loadBitmapAsync hands the work to a
 * BitmapLoadTask.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载工具
 */
public class ImageUtils {
    /**
     * 计算加载图片时需要设置的inSampleSize参数，目的是减少加载进内存时size，提高内存使用率
     *
     * @param options 图片配置
     * @param reqWidth 要求宽度
     * @param reqHeight 要求高度
     * @return the inSampleSize
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // options must already hold outWidth and outHeight. For example, 4000×3000 with a
        // 1000×1000 request goes 1, 2 (2000×1500), then 4 (1000×750) and returns 4.
        int inSampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        if (height > reqHeight || width > reqWidth) {

            while ((height/inSampleSize) > reqHeight
                    || (width /inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    /**
     * 最大的bitmap大小
     *
     * @return 返回bitmap最大限制
     */
    public static int getMaxBitmapSize(@NonNull Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The screen diagonal is the starting cap: 1080×1920 gives sqrt(4852800) ≈ 2202.9,
        // truncated to 2202.
        int maxBitmapSize = (int)Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        // 不超过 Canvas 支持的最大尺寸
        Canvas tmpCanvas = new Canvas();
        int maxCanvasSize = Math.min(tmpCanvas.getMaximumBitmapWidth(), tmpCanvas.getMaximumBitmapHeight());
        // A non-positive Canvas limit is treated as unknown and skipped.
        if (maxCanvasSize > 0) {
            maxBitmapSize = Math.min(maxBitmapSize, maxCanvasSize);
        }
        // 不超过最大纹理尺寸
        int maxTextureSize = TextureUtils.getMaxTextureSize();
        // As with the Canvas limit, a non-positive texture size leaves the cap unchanged.
        if (maxTextureSize > 0) {
            maxBitmapSize = Math.min(maxBitmapSize, maxTextureSize);
        }
        return maxBitmapSize;
    }
    /**
     * 获取图片的旋转方向
     *
     * @param context 上下文
     * @param imageUri 图片地址
     * @return 角度
     */
    public static int getExifOrientation(@NonNull Context context, @NonNull Uri imageUri) {
        int orientation = 0;
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(imageUri);
            // If the resolver returns no stream, the result is 0.
            if (stream == null) {
                return orientation;
            }
            ExifParser exif = new ExifParser(stream);
            orientation = exif.getOrientation();
            // The stream is closed on success and on IOException; on IOException the orientation
            // stays 0.
            closeQuietly(stream);
        } catch (IOException ignored) {
            closeQuietly(stream);
        }
        return orientation;
    }
    /**
     * 旋转图片
     *
     * @param bitmap 待转图片
     * @param matrix 转换参数
     * @return 返回转换后的图片
     */
    public static Bitmap rotateBitmap(@NonNull Bitmap bitmap, @NonNull Matrix matrix) {
        Bitmap result;
        try {
            // Filtering is on. When the result has the same pixels as the input, the input object
            // is returned, and on OutOfMemoryError the unrotated input is returned.
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap.sameAs(result)) {
                result = bitmap;
            }
        } catch (OutOfMemoryError e) {
            result = bitmap;
        }
        return result;
    }

    /**
     * 无异常关闭流
     *
     * @param closeable 流
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
    /**
     * Asynchronously loads a bitmap specified by the imageUri.
     *
     * @param context            上下文
     * @param imageUri           图片地址
     * @param destinationUri     目标地址
     * @param requiredWidth      宽度
     * @param requiredHeight     高度
     * @param callBack           回调
     */
    public static void loadBitmapAsync(@NonNull Context context,
                                       @NonNull Uri imageUri,
                                       @Nullable Uri destinationUri,
                                       int requiredWidth,
                                       int requiredHeight,
                                       ImageLoadCallback callBack) {
        BitmapLoadTask bitmapWorkerTask =
                new BitmapLoadTask(context, imageUri, destinationUri, requiredWidth, requiredHeight, callBack);
        bitmapWorkerTask.execute();
    }
    /**
     * EXIF 方向值转旋转角度
     */
    public static int exifToDegrees(int exifOrientation) {
        // EXIF values 5 and 6 map to 90, 3 and 4 to 180, and 7 and 8 to 270; together with
        // exifToScale, 5 means 90 degrees plus a mirror.
        if (exifOrientation == 6
                || exifOrientation == 5) {//6 ||5
            return 90;
        } else if (exifOrientation == 3
                || exifOrientation == 4) { // 3 ||4
            return 180;
        } else if (exifOrientation == 8
                || exifOrientation == 7) { //8||7
            return 270;
        }
        return 0;
    }
    /**
     * EXIF 方向值是否含翻转，翻转返回 -1，否则返回 1
     */
    public static int exifToScale(int exifOrientation ) {

        // Values 2, 4, 5 and 7 include a mirror and return -1; every other value, including 0,
        // returns 1.
        if (exifOrientation == 2 || exifOrientation == 4 ) { //2||4
            return -1;
        } else if (exifOrientation == 5) {
            return -1;
        } else if (exifOrientation == 7) {
            return -1;
        }
        return 1;
    }
}
