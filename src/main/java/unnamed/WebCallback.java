package unnamed;

/**
 * Told the result of a call the web home makes: a request code and its result. A change of the
 * app's version (old and new version name) reaches it as the request "version_changed".
 */
public abstract class WebCallback {

    public static final String VERSION_CHANGED = "version_changed";

    public abstract void onCallback(String requestCode, String result);

    public void onVersionChanged(String oldVersion, String newVersion) {
        onCallback(VERSION_CHANGED, newVersion);
    }
}
