package unnamed;

import android.content.Context;

/**
 * Downloads an image into the album under a given name; {@code title} names the action in the
 * toast shown when the image is there.
 */
public class ImageDownloadUtil {

    public static void downloadImage(final Context context, String url, String fileName, final String title) {
        new FileDownloader(context).downloadImageToGallery(url, fileName, new FileDownloader.DownloadCallback() {
            @Override
            public void onFileReady(String localPath) {
                ToastUtil.show(context, title + "成功");
            }
        });
    }
}
