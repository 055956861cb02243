package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Checks the size of a statistics database; one that has grown past its limit is deleted, since
 * it only holds records that wait for upload.
 */
public class DbSizeCheckTask implements Runnable {
    private final DbSizeController.SizeConfig config;
    private final WeakReference<Context> contextRef;

    public DbSizeCheckTask(DbSizeController.SizeConfig config, WeakReference<Context> contextRef) {
        this.config = config;
        this.contextRef = contextRef;
    }

    @Override
    public void run() {
        Context context = contextRef.get();
        if (context == null || config == null) {
            return;
        }
        File db = context.getDatabasePath(config.dbName);
        if (db.exists() && db.length() > config.maxSize) {
            LogUtil2.log("database " + config.dbName + " is " + db.length() + " bytes, over " + config.maxSize + ": deleted");
            context.deleteDatabase(config.dbName);
        }
    }
}
