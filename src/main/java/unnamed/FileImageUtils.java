/*
 * Helpers for a cached splash image. A network image is downloaded through Glide on a background
 * thread and copied into the app cache's "splash" folder as splash_<name>.png. The screen width is
 * mapped to a bucket of 720, 1080 or 1440, and getSplashImagePath uses that bucket to pick a
 * matching cached file. clearSplashCache empties the folder. The class also copies files, decodes
 * a bitmap from a content Uri, and looks up or registers an image path in the MediaStore. Failures
 * are printed or swallowed, not thrown, so callers only see null or empty results.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 启动页图片工具类
 */
public class FileImageUtils {

    /**
     * 复制文件
     */
    public static void copyFile(File fromFile, File outFile) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(fromFile);
            outputStream = new FileOutputStream(outFile);
            byte[] bytes = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read into the 1024-byte buffer.
            while ((length = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, length);
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell a failed or partial copy from a
            // complete one.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读uri的图片，自动识别格式
     *
     * @return bitmap，失败时为 null
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        try {
            // The descriptor is opened read-only through the ContentResolver. Any exception here
            // or during decoding is caught below and yields null.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // BitmapFactory detects the encoding from the data itself and returns null when it
            // cannot decode it.
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据图片路径查询图片Uri，未收录但文件存在时插入媒体库
     */
    public static Uri getImageUriFromPath(Context context, String imgPath) {
        // Looks for a MediaStore image row whose DATA column equals this exact path, fetching only
        // its _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imgPath}, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else if (new File(imgPath).exists()) {
                // The path is not indexed yet but the file exists, so a new row holding only the
                // path is inserted and the Uri returned by insert is used.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imgPath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            // Runs on every return path, including the returns inside the try block.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取屏幕宽度（像素），无法获取时返回 1080
     */
    public static int getScreenWidth(Context context) {
        int scrrenWidth = 1080;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            scrrenWidth = dm.widthPixels;
        }
        return scrrenWidth;
    }

    /**
     * 获取缓存启动页图片的路径
     */
    public static String getSplashImagePath(Context context) {
        try {
            // For example, a 720-pixel-wide screen falls in the 700-1000 range, so the bucket is
            // 720 and a file whose name contains "720" is sought.
            int bucketSize = getScreenBucket(getScreenWidth(context));
            String path = "";
            // 获取应用缓存目录
            File appDir = context.getCacheDir();
            File splashDir = new File(appDir, "splash");
            if (splashDir.exists()) {
                File[] files = splashDir.listFiles();
                // 如果文件夹下只有一个文件，直接返回
                if (files.length == 1) {
                    return files[0].getPath();
                }
                // 读取合适的屏幕尺寸
                for (int i = 0; i < files.length; i++) {
                    // Matching is by substring of the file name, and directories are skipped. When
                    // more than one file is cached, the name given to downloadSplashImage must
                    // contain the bucket number for this lookup to find it.
                    if (!files[i].isDirectory() && files[i].getName().contains(String.valueOf(bucketSize))) {
                        path = files[i].getPath();
                        return path;
                    }
                }
            }
            return path;
        } catch (Exception e) {
        }
        // Reached only after an exception is swallowed, so callers get an empty string both for an
        // error and for no match.
        return "";
    }

    /**
     * 清除启动页缓存
     */
    public static void clearSplashCache(Context context) {
        File appDir = context.getCacheDir();
        File splashDir = new File(appDir, "splash");
        if (splashDir.isDirectory()) {
            File[] files = splashDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * 下载启动页图片并缓存
     */
    @SuppressLint("CheckResult")
    public static void downloadSplashImage(Context context, String url, String name) {
        // 下载图片后复制到启动页缓存目录
        Observable.create(new ObservableOnSubscribe<File>() {

            // Runs on the io scheduler. submit(...).get() blocks until Glide has the file, and
            // Integer.MIN_VALUE for both dimensions is Glide's original-size value. A failure
            // throws here and reaches the error consumer below.
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // 下载网络图片
                File file = Glide.with(context)
                        .download(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                e.onNext(file);

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Runs on a new thread after the download completes; the folder is created
                        // on first use.
                        File appDir = context.getCacheDir();
                        File splashDir = new File(appDir, "splash");
                        if (!splashDir.exists()) {
                            splashDir.mkdirs();
                        }
                        // A later download with the same name overwrites the earlier cached file.
                        String fileName = "splash_" + name + ".png";
                        File oldFile = new File(splashDir, fileName);
                        // 复制到缓存文件中
                        copyFile(file, oldFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Maps a pixel width to a splash bucket. Widths of 700-1000 give 720, other widths above 100
     * up to 1200 give 1080, 1201-1600 give 1440, and anything else gives 1080. For example, 1440
     * gives 1440 and 2160 gives 1080.
     */
    public static int getScreenBucket(int scrrenWidth) {
        int splash = 1080;
        if (scrrenWidth >= 700 && scrrenWidth <= 1000) {
            splash = 720;
        } else if (scrrenWidth > 100 && scrrenWidth <= 1200) {
            splash = 1080;
        } else if (scrrenWidth > 1200 && scrrenWidth <= 1600) {
            splash = 1440;
        } else {
            splash = 1080;
        }
        return splash;
    }
}
