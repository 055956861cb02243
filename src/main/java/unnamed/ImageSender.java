package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list of image URLs to the rest of the app as a broadcast that stays inside the app's
 * own package.
 */
public final class ImageSender {

    /** Action of the broadcast, after the app's package name. */
    public static final String ACTION_IMAGES = ".action.IMAGES_CHANGED";
    /** String list extra holding the URLs. */
    public static final String EXTRA_URLS = "urls";

    private ImageSender() {
    }

    public static void send(Context context, List<String> urls) {
        Intent intent = new Intent(context.getPackageName() + ACTION_IMAGES);
        intent.setPackage(context.getPackageName());
        intent.putStringArrayListExtra(EXTRA_URLS, urls == null ? new ArrayList<String>() : new ArrayList<>(urls));
        context.sendBroadcast(intent);
    }
}
