/*
 * Abstract SQLiteOpenHelper base: subclasses supply a database file name, and construction passes
 * the superclass null context, name and options with version 0.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class AbstractDbHelper  extends SQLiteOpenHelper {

    public abstract String getDbFileName();

    protected AbstractDbHelper() {
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
    }

}
