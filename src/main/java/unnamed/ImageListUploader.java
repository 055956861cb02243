/*
 * Whenever the base image adapter reports a changed list of real image URLs, that list is handed
 * to ImageSender.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class ImageListUploader extends BaseImageAdapter {

    public ImageListUploader(Context context) {
        super(context);
    }

    @Override
    public void onImagesChanged(List<String> realUrlList) {
        ImageSender.send(mContext, realUrlList);
    }
}
