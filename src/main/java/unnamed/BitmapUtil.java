package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    public static final String TAG = LogUtil.buildTag(BitmapUtil.class);

    /**
     * Always returns a power of two, at least 1. Example: 4000x3000 with request 1000x750 gives 2
     * from the first loop. Pixels are then 6,000,000 against a cap of 1,500,000, so 4 and then 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Calculate the largest sampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so keep it halving.
            long totalPixels = width * height / inSampleSize;
            // Anything more than 2x the requested pixels we'll sample down further
            long totalReqPixelsCap = reqWidth * reqHeight * 2;
            // Each doubling halves totalPixels once rather than quartering it, so this loop
            // samples more aggressively than the area alone would need.
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass returns no bitmap and only fills outWidth and outHeight. For an
        // unreadable file they are -1, which yields sample size 1.
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        return bm;
    }

    /**
     * JPEG quality is 50. An existing file is left untouched and the bitmap is not recycled. After
     * a write the bitmap is recycled, so callers must not draw it afterwards.
     */
    public static void saveBitmapAsJpeg(String fname, String path, Bitmap bitmap) {
        ByteArrayOutputStream outMemStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outMemStream);
        File parentFolder = new File(path);
        if (!parentFolder.exists()) {
            parentFolder.mkdirs();
        }
        File f = new File(path, fname);
        if (!f.exists()) {
            byte[] b = outMemStream.toByteArray();
            try {
                f.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                fos.write(b);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            } finally {
                try {
                    if (fos != null) fos.close();
                    outMemStream.close();
                    if (!bitmap.isRecycled()) bitmap.recycle(); // 回收bitmap空间
                    System.gc();        // 内存回收
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.info(TAG, "file not exites ");
        }
    }
}
