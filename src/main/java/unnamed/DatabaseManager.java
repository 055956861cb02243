/*
 * Runs SQLite work for helpers registered by path on one background thread. A process-wide
 * DatabaseManager, reached through getInstance, holds the helper map and a single-thread executor,
 * and execute queues DbTask objects on that executor. DbTask subclasses cover insert, delete and
 * query. When a task runs, it resolves its database file name from its helper and then does its
 * work under a file lock beside that file. QueryTask collects mapped rows into results and hands
 * them to onQueryFinished, and finish can pass getResult on to a chained next task.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DatabaseManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile DatabaseManager instance = null;

    public Context context;

    /**
     * Helpers keyed by path; getDbHelper reads from this map and throws when a key has no entry.
     */
    public final HashMap<String, AbstractDbHelper> dbHelpers = new HashMap<>();

    /**
     * One core and one maximum thread with an unbounded queue, so submitted tasks run one at a
     * time in submission order; with core equal to maximum, the 15-second keep-alive does not
     * retire that thread by default.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public final ArrayList<DbTask> pendingTasks = new ArrayList<>();

    public DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance, so the Context passed then is the one kept and
     * contexts passed later are ignored.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns the registered helper, or throws NullPointerException when nothing is mapped for the
     * path; it never returns null.
     */
    public final AbstractDbHelper getDbHelper(String path) {
        AbstractDbHelper dbHelper = dbHelpers.get(path);
        if (dbHelper == null) {
            synchronized (dbHelpers) {
                if (dbHelper == null) {
                    //no helper is registered for this path
                    throw new NullPointerException();
                }
            }
        }
        return dbHelper;
    }

    /**
     * Fails the same way as getDbHelper for an unregistered path.
     */
    public String getDbPath(String path) {
        return getDbHelper(path).getDbFileName();
    }

    /**
     * Passes for null and throws IllegalStateException for any non-null task.
     */
    public void checkNotInitialized(DbTask lastTask) {
        if (lastTask != null) {
            throw new IllegalStateException("should exec init method first!");
        }
    }

    /**
     * Once the executor is shut down, tasks are dropped without error rather than rejected.
     */
    public void execute(Runnable task) {
        if (!executor.isShutdown()) {
            executor.execute(task);
        }
    }

    /**
     * The constructor argument becomes the table. Run does nothing until contextRef and dbHelper
     * are assigned, and name may be left empty to use the helper's database file name.
     */
    public static abstract class DbTask implements Runnable {
        public String table;
        public String name;
        public AbstractDbHelper dbHelper = null;
        public WeakReference<Context> contextRef;
        public Random random = new Random();
        public int counter = 0;

        public DbTask(String path) {
            this.table = path;
        }

        /**
         * Query tasks override this to open a readable database instead.
         */
        public SQLiteDatabase openWritableDb() {
            return dbHelper.getWritableDatabase();
        }

        public Object getResult() {
            return null;
        }

        public String getName() {
            return name;
        }

        /**
         * The chained next task receives this task's result before onPostRun runs; with no next
         * task, only onPostRun runs.
         */
        public void finish(Context context) {
            if (next != null) {
                next.onResult(context, getResult());
            }
            onPostRun(context);
        }

        /**
         * Called on the next task with the previous task's getResult(); the default hands this
         * task to checkNotInitialized, which throws for any non-null task.
         */
        public void onResult(Context context, Object result) {
            DatabaseManager.getInstance(context).checkNotInitialized(this);
        }

        public void setNext(DbTask next) {
            this.next = next;
        }

        public DbTask next;

        @Override
        public final void run() {
            // With no context reference the task exits quietly, and each later guard also returns
            // rather than throwing.
            if (contextRef==null) {
                return;
            }
            Context context = contextRef.get();
            // An empty name falls back to whatever the helper's getDbFileName returns, before the
            // emptiness check below.
            if (dbHelper != null && TextUtils.isEmpty(name)) {
                name = dbHelper.getDbFileName();
            }
            if (context == null || context.getFilesDir() == null || dbHelper == null
                    || TextUtils.isEmpty(name)) {
                return;
            }

            File file = new File(name);
            // The lock file sits in the same directory as the database file, and its name comes
            // from PathUtils.fileNameFor applied to the database's absolute path.
            File lockFile = new File(file.getParentFile(), PathUtils.fileNameFor(file.getAbsolutePath()));
            FileLocks.runWithLock(context, lockFile, new DatabaseTransactionTask(this, context));
        }

        public abstract void runOnDb(Context context, SQLiteDatabase db);

        public void onPostRun(Context context) {

        }

    }

    /**
     * Inserts one row of values; the row id or -1 that SQLiteDatabase.insert returns is discarded,
     * so a failed insert is not reported.
     */
    public static class InsertTask extends DbTask {
        public ContentValues values;

        public InsertTask(String table, ContentValues values) {
            super(table);
            this.values = values;
        }

        @Override
        public void runOnDb(Context context, SQLiteDatabase db) {
            db.insert(table, null, values);
        }
    }

    public static class DeleteTask extends DbTask {
        public String whereClause;
        public String[] whereArgs;

        public DeleteTask(String table, String whereClause,
                          String[] whereArgs) {
            super(table);
            this.whereClause = whereClause;
            this.whereArgs = whereArgs;
        }

        @Override
        public void runOnDb(Context context, SQLiteDatabase db) {
            // A null whereClause deletes every row in the table, and whereArgs fill the ?
            // placeholders in order.
            db.delete(table, whereClause, whereArgs);
        }
    }

    /**
     * Rows are mapped one by one through readRow and collected into results, which are then handed
     * to onQueryFinished.
     */
    public static abstract class QueryTask<T> extends DbTask {
        public List<String> columns;
        public String selection;
        public String[] selectionArgs;
        public String groupBy;
        public String having;
        public String orderBy;
        public int limit;
        public List<T> results = new ArrayList<>();

        public QueryTask(String table, List<String> columns,
                         String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy,
                         int limit) {
            super(table);
            this.columns = columns;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            this.groupBy = groupBy;
            this.having = having;
            this.orderBy = orderBy;
            this.limit = limit;
        }

        @Override
        public SQLiteDatabase openWritableDb() {
            return dbHelper.getReadableDatabase();
        }

        @Override
        public void runOnDb(Context context, SQLiteDatabase db) {
            // Cleared first so that running the task again does not keep rows from the earlier
            // run.
            results.clear();

            String[] cols = null;
            // A null or empty column list stays null, which selects all columns.
            if (columns != null && columns.size() > 0) {
                cols = new String[columns.size()];
                columns.toArray(cols);
            }

            String limitArg;
            // Zero or a negative value means no LIMIT clause; for example, a limit of 20 becomes
            // the string "20".
            if (limit > 0) {
                limitArg = String.valueOf(limit);
            } else {
                limitArg = null;
            }

            Cursor cursor = db.query(table, cols, selection,
                    selectionArgs, groupBy, having, orderBy, limitArg);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        T result = readRow(context, cursor);
                        // Rows for which readRow returns null are skipped, so results can be
                        // shorter than the cursor.
                        if (result != null) {
                            results.add(result);
                        }
                    } while (cursor.moveToNext());
                }

                // The cursor is closed before onQueryFinished, so the callback sees only the
                // collected list.
                cursor.close();
            }
            onQueryFinished(context, results);
        }

        public abstract T readRow(Context context, Cursor cursor);

        public abstract void onQueryFinished(Context context, List<T> results);
    }
}
