package unnamed;

import android.app.Activity;

import com.ixmeno.attach.helper.ResourceHelper;

/**
 * Opens the full-size picture browser over a list of picture URLs, starting at one of them.
 */
public class PicturePreviewHelper {

    public void preview(Activity activity, String[] urls, int position) {
        ResourceHelper.showImages(activity, urls, position);
    }
}
