package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Saves the image at a url into the album under a given name, or saves it and hands it to the
 * share chooser.
 */
public class ImageFileUtil {

    public static void shareImage(Activity activity, String url, String name) {
        saveToAlbum(activity, url, name, true);
    }

    public static void saveImage(Activity activity, String url, String name) {
        saveToAlbum(activity, url, name, false);
    }

    private static void saveToAlbum(final Activity activity, String url, final String name, final boolean share) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(activity, "图片地址为空");
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                String title = TextUtils.isEmpty(name) ? "image_" + System.currentTimeMillis() : name;
                String saved = bitmap == null ? null
                        : MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
                if (saved == null) {
                    ToastUtil.show(activity, "图片保存失败");
                    return;
                }
                if (!share) {
                    ToastUtil.show(activity, "图片已保存到相册");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                activity.startActivity(Intent.createChooser(intent, "分享图片"));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ToastUtil.show(activity, "图片加载失败");
            }
        });
    }
}
