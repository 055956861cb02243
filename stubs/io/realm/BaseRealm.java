// Stand-in for io.realm.BaseRealm (Realm Java 3.x/4.x, not served for the JVM): the base of every Realm handle
// (io.realm.e is its shrunk form), and the per-thread object context a model proxy is bound to while it is
// built (objectContext, or h by its shrunk name). a is the id of the thread the handle was opened on.
package io.realm;

import java.util.List;

import unnamed.ColumnInfo;
import unnamed.Row;

public abstract class BaseRealm {

    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    public static final ThreadLocal<RealmObjectContext> h = objectContext;

    public final long a = Thread.currentThread().getId();

    BaseRealm() {
    }

    /** Throws when the handle is closed. */
    public abstract void u();

    /** The path of the Realm. */
    public abstract String Y();

    /** The Realm, row and column info the next proxy built on this thread binds to. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm e() {
            return realm;
        }

        public Row f() {
            return row;
        }

        public ColumnInfo c() {
            return columnInfo;
        }

        public boolean b() {
            return acceptDefaultValue;
        }

        public List<String> d() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
