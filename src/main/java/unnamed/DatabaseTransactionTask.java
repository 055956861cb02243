/*
 * Runs a DbTask's work on a writable database inside one transaction, as a Runnable. The
 * transaction is marked successful only after runOnDb returns. An exception is logged and skips
 * that step, so endTransaction rolls the work back.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库事务处理任务
 *
 */
public class DatabaseTransactionTask implements Runnable {

    public final Context context;
    public final DatabaseManager.DbTask task;

    public DatabaseTransactionTask(DatabaseManager.DbTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        SQLiteDatabase db = null;
        try {
            db = task.openWritableDb();
            if (db != null && db.isOpen()) {
                db.beginTransaction();
                task.runOnDb(context, db);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        } finally {
            try {
                if (db != null) db.endTransaction();
                SQLiteOpenHelper dbHelper = task.dbHelper;
                if (dbHelper != null) {
                    dbHelper.close();
                }
            } catch (Exception e) {
                LogUtil2.logException(e);
            }
            // Called whatever happened, after the helper has been closed.
            task.finish(context);
        }
    }
}
