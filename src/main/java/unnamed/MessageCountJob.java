/*
 * Counts the rows of one table. createCountJob builds a query that selects count(*) with no
 * filter. readRow takes column 0 of each cursor row, onQueryFinished keeps the first value in
 * count, and getResult boxes it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class MessageCountJob extends DatabaseManager.QueryTask<Long> {

    public String description;
    public long count = 0L;
    public MessageCountJob(String tableName, List<String> columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy, int limit, String description) {
        super(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        this.description = description;
    }

    public static MessageCountJob createCountJob(String tableName) {
        List<String> columns = new ArrayList<>();
        columns.add("count(*)");
        return new MessageCountJob(tableName, columns, null,
                null, null, null,
                null, 0, "job to get count of all message");
    }


    @Override
    public void onQueryFinished(Context context, List<Long> result) {
        // A null context, or a null or empty result, leaves count unchanged, which is 0 for a new
        // job.
        if(context == null || result == null || result.size()<=0) {
            return;
        }
        count = result.get(0).longValue();
    }

    @Override
    public Object getResult() {
        return Long.valueOf(count);
    }

    @Override
    public Long readRow(Context context, Cursor cursor) {
        // For a job from createCountJob, column 0 holds the count(*) value.
        return cursor.getLong(0);
    }
}
