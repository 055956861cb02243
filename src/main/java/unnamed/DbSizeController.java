package unnamed;

import android.content.Context;

/**
 * Looks after the size of a statistics database: it uploads the data waiting in it, has its size
 * checked, and reports the size to a callback. The time of each step is kept under its own key in
 * the push preferences.
 */
public class DbSizeController {
    private final Context context;
    private final SizeConfig sizeConfig;
    private final PrefsStore prefsStore;
    private final Uploader uploader;
    private final Object uploadData;
    public final SizeCallback callback;
    public long dbSize;

    public DbSizeController(Context context, SizeConfig sizeConfig, Uploader uploader, Object uploadData,
                            SizeCallback callback) {
        this.context = context.getApplicationContext();
        this.sizeConfig = sizeConfig;
        this.prefsStore = new PrefsStore(this.context);
        this.uploader = uploader;
        this.uploadData = uploadData;
        this.callback = callback;
    }

    public static Context getContext(DbSizeController controller) {
        return controller.context;
    }

    public static SizeConfig getSizeConfig(DbSizeController controller) {
        return controller.sizeConfig;
    }

    public static Uploader getUploader(DbSizeController controller) {
        return controller.uploader;
    }

    public static Object getUploadData(DbSizeController controller) {
        return controller.uploadData;
    }

    /** Keeps the current time under the key. */
    public static void saveTime(DbSizeController controller, String key) {
        PrefsStore.getPreferences(controller.prefsStore).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public void removeKey(String key) {
        PrefsStore.getPreferences(prefsStore).edit().remove(key).apply();
    }

    /** The database whose size is looked after and the largest size it may have, in bytes. */
    public static class SizeConfig {
        public final String dbName;
        public final long maxSize;

        public SizeConfig(String dbName, long maxSize) {
            this.dbName = dbName;
            this.maxSize = maxSize;
        }
    }

    /** Sends the waiting data. */
    public interface Uploader {
        void upload(Object data);
    }

    /** Gets the database size. */
    public interface SizeCallback {
        void onResult(long dbSize);
    }
}
