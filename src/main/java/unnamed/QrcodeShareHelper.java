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
 * Shares or saves a QR code picture that lies at a URL: the picture is loaded, put into the
 * phone's album under the given name, and then either handed to the system share sheet or only
 * kept there.
 */
public class QrcodeShareHelper {

    public static void shareQrcode(final Activity activity, String url, final String name) {
        loadIntoAlbum(activity, url, name, true);
    }

    public static void saveQrcode(final Activity activity, String url, final String name) {
        loadIntoAlbum(activity, url, name, false);
    }

    private static void loadIntoAlbum(final Activity activity, String url, final String name, final boolean share) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(activity, "二维码地址为空");
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                String title = TextUtils.isEmpty(name) ? "qrcode_" + System.currentTimeMillis() : name;
                String saved = bitmap == null ? null
                        : MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
                if (saved == null) {
                    ToastUtil.show(activity, "二维码保存失败");
                    return;
                }
                if (!share) {
                    ToastUtil.show(activity, "二维码已保存到相册");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                activity.startActivity(Intent.createChooser(intent, "分享二维码"));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ToastUtil.show(activity, "二维码加载失败");
            }
        });
    }
}
