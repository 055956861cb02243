package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Addresses of files bundled under the app's assets folder, for views and players that load by
 * path or Uri.
 */
public class AssetHelper {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    /** The "file:///android_asset/" path of the asset; the context is kept for callers' symmetry. */
    public static String getAsset(Context context, String name) {
        return ASSET_PREFIX + name;
    }

    public static Uri getAssetUri(Context context, String name) {
        return Uri.parse(getAsset(context, name));
    }
}
