/*
 * Maps the fourteen fields of ClassInfoBean onto the columns of the table named
 * "class_ClassInfoBean": thirteen STRING columns and one INTEGER column, student_number.
 * ClassInfoBeanColumnInfo resolves each field name to a long column index once, and every
 * accessor, validation step and native insert call addresses a column through those indices rather
 * than by name. An instance must have realm$injectObjectContext run before any realmGet$ or
 * realmSet$ call, because that method fills the columnInfo and proxyState fields the accessors
 * read. The static helpers fill objects from JSON, copy plain objects into a realm, write rows in
 * bulk through native table setters, and build detached copies. The field list, the expected
 * schema and the validation checks all use the same fourteen names in the same order.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.base.library.bean.ClassInfoBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassInfoBeanRealm;
import unnamed.ColumnInfo;
import unnamed.ProxyState;
import unnamed.RealmObjectType;
import unnamed.RealmObjectProxy;
import unnamed.Row;

/**
 * Subclass of ClassInfoBean whose accessors read and write the table row reached through
 * proxyState instead of plain Java fields. equals and hashCode identify an instance by the Y()
 * string, the table name and the row index, so two proxies over the same row compare equal.
 */
public class ClassInfoBeanRealmProxy extends ClassInfoBean
    implements RealmObjectProxy {

    /**
     * Holds one column index per model field, resolved either from a live Table or copied from
     * another ColumnInfo. Both constructors and both copy overloads must list the same fourteen
     * fields, or a copied instance keeps index 0 for any field that was left out.
     */
    public static final class ClassInfoBeanColumnInfo extends ColumnInfo {

        /**
         * Each *Index field stores the long that addColumnDetails returned for that column name;
         * getters, setters, validateTable and the native insert helpers all pass these values as
         * the column argument.
         */
        public long idIndex;
        public long nameIndex;
        public long typeIndex;
        public long descriptionIndex;
        public long create_timeIndex;
        public long tagIndex;
        public long logoIndex;
        public long memberCountIndex;
        public long ownerIndex;
        public long school_idIndex;
        public long class_idIndex;
        public long stage_idIndex;
        public long stageIndex;
        /**
         * The only index for an INTEGER column; the other thirteen refer to STRING columns.
         */
        public long student_numberIndex;

        /**
         * The 14 passed to super equals the number of addColumnDetails calls below, one per field.
         * Adding a field means raising this count and adding a matching call, index field and copy
         * line. The sharedRealm argument is not read here.
         */
        public ClassInfoBeanColumnInfo(SharedRealm sharedRealm, Table table) {
            super(14);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.STRING);
            this.nameIndex = addColumnDetails(table, "name", RealmFieldType.STRING);
            this.typeIndex = addColumnDetails(table, "type", RealmFieldType.STRING);
            this.descriptionIndex = addColumnDetails(table, "description", RealmFieldType.STRING);
            this.create_timeIndex = addColumnDetails(table, "create_time", RealmFieldType.STRING);
            this.tagIndex = addColumnDetails(table, "tag", RealmFieldType.STRING);
            this.logoIndex = addColumnDetails(table, "logo", RealmFieldType.STRING);
            this.memberCountIndex = addColumnDetails(table, "memberCount", RealmFieldType.STRING);
            this.ownerIndex = addColumnDetails(table, "owner", RealmFieldType.STRING);
            this.school_idIndex = addColumnDetails(table, "school_id", RealmFieldType.STRING);
            this.class_idIndex = addColumnDetails(table, "class_id", RealmFieldType.STRING);
            this.stage_idIndex = addColumnDetails(table, "stage_id", RealmFieldType.STRING);
            this.stageIndex = addColumnDetails(table, "stage", RealmFieldType.STRING);
            this.student_numberIndex = addColumnDetails(table, "student_number", RealmFieldType.INTEGER);
        }

        /**
         * super(src, mutable) runs first, then copy(src, this) overwrites all fourteen index
         * fields with the source's values. Passing a ColumnInfo of another model type makes the
         * cast inside copy throw ClassCastException.
         */
        public ClassInfoBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ClassInfoBeanColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClassInfoBeanColumnInfo src = (ClassInfoBeanColumnInfo) rawSrc;
            final ClassInfoBeanColumnInfo dst = (ClassInfoBeanColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.typeIndex = src.typeIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.tagIndex = src.tagIndex;
            dst.logoIndex = src.logoIndex;
            dst.memberCountIndex = src.memberCountIndex;
            dst.ownerIndex = src.ownerIndex;
            dst.school_idIndex = src.school_idIndex;
            dst.class_idIndex = src.class_idIndex;
            dst.stage_idIndex = src.stage_idIndex;
            dst.stageIndex = src.stageIndex;
            dst.student_numberIndex = src.student_numberIndex;
        }
    }

    /**
     * Built once when the class loads. It is initialised before the FIELD_NAMES static block runs,
     * which is harmless because createExpectedObjectSchemaInfo reads nothing but literals.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext; every accessor reads its index fields, so it
     * must be set before the first realmGet$ or realmSet$ call.
     */
    private ClassInfoBeanColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext creates it. Accessors, hashCode and equals
     * dereference it without a null check.
     */
    private ProxyState<ClassInfoBean> proxyState;
    /**
     * Read-only list of the fourteen field names, handed out unchanged by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order as the columns in the ColumnInfo constructor and in
        // createExpectedObjectSchemaInfo.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("type");
        fieldNames.add("description");
        fieldNames.add("create_time");
        fieldNames.add("tag");
        fieldNames.add("logo");
        fieldNames.add("memberCount");
        fieldNames.add("owner");
        fieldNames.add("school_id");
        fieldNames.add("class_id");
        fieldNames.add("stage_id");
        fieldNames.add("stage");
        fieldNames.add("student_number");
        // Wrapping with unmodifiableList makes any add or remove by a caller throw
        // UnsupportedOperationException, so the shared static list cannot be altered.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public ClassInfoBeanRealmProxy() {
        proxyState.o();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // The early return keeps the first injected context; a second call leaves columnInfo and
        // proxyState untouched.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        // Cast without a check, so a context whose c() value is some other ColumnInfo type throws
        // ClassCastException here.
        this.columnInfo = (ClassInfoBeanColumnInfo) context.c();
        this.proxyState = new ProxyState<ClassInfoBean>(this);
        // The ProxyState must exist before these calls; they copy context.e(), f(), b() and d()
        // into q, r, n and p of the new state in that order.
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.h()) {
            // When h() is true but c() is false the method returns without writing, so the
            // assignment is dropped silently and no exception tells the caller.
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // Null and non-null values use different Table methods, Q and S, both addressed by
                // column index plus row.getIndex().
                row.getTable().Q(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }
        // On this path a null value goes to setNull and returns early, because setString is
        // reached only for non-null strings.
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.f().setString(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.f().setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.f().setString(columnInfo.typeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.f().setString(columnInfo.descriptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$create_time() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.create_timeIndex);
    }

    @Override
    public void realmSet$create_time(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.create_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.create_timeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.create_timeIndex);
            return;
        }
        proxyState.f().setString(columnInfo.create_timeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$tag() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.tagIndex);
    }

    @Override
    public void realmSet$tag(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.tagIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.tagIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.tagIndex);
            return;
        }
        proxyState.f().setString(columnInfo.tagIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$logo() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.logoIndex);
    }

    @Override
    public void realmSet$logo(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.logoIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.logoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.logoIndex);
            return;
        }
        proxyState.f().setString(columnInfo.logoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberCount() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.memberCountIndex);
    }

    @Override
    public void realmSet$memberCount(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.memberCountIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.memberCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.memberCountIndex);
            return;
        }
        proxyState.f().setString(columnInfo.memberCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$owner() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.ownerIndex);
    }

    @Override
    public void realmSet$owner(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.ownerIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.ownerIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.ownerIndex);
            return;
        }
        proxyState.f().setString(columnInfo.ownerIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$school_id() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.school_idIndex);
    }

    @Override
    public void realmSet$school_id(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.school_idIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.school_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.school_idIndex);
            return;
        }
        proxyState.f().setString(columnInfo.school_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$class_id() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.class_idIndex);
    }

    @Override
    public void realmSet$class_id(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.class_idIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.class_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.class_idIndex);
            return;
        }
        proxyState.f().setString(columnInfo.class_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$stage_id() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.stage_idIndex);
    }

    @Override
    public void realmSet$stage_id(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.stage_idIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.stage_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.stage_idIndex);
            return;
        }
        proxyState.f().setString(columnInfo.stage_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$stage() {
        proxyState.e().u();
        return (java.lang.String) proxyState.f().getString(columnInfo.stageIndex);
    }

    @Override
    public void realmSet$stage(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().Q(columnInfo.stageIndex, row.getIndex(), true);
            } else {
                row.getTable().S(columnInfo.stageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().u();
        if (value == null) {
            proxyState.f().setNull(columnInfo.stageIndex);
            return;
        }
        proxyState.f().setString(columnInfo.stageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$student_number() {
        proxyState.e().u();
        return (long) proxyState.f().getLong(columnInfo.student_numberIndex);
    }

    @Override
    public void realmSet$student_number(long value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().P(columnInfo.student_numberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().u();
        proxyState.f().setLong(columnInfo.student_numberIndex, value);
    }

    /**
     * Describes the model under the name "ClassInfoBean", without the "class_" prefix that
     * getTableName and validateTable use. Each builder.b call gives a name, a RealmFieldType and
     * three booleans; the last boolean is true only for student_number, matching validateTable,
     * which requires E to be true for every string column and false for student_number.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ClassInfoBean");
        builder.b("id", RealmFieldType.STRING, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("type", RealmFieldType.STRING, false, false, false);
        builder.b("description", RealmFieldType.STRING, false, false, false);
        builder.b("create_time", RealmFieldType.STRING, false, false, false);
        builder.b("tag", RealmFieldType.STRING, false, false, false);
        builder.b("logo", RealmFieldType.STRING, false, false, false);
        builder.b("memberCount", RealmFieldType.STRING, false, false, false);
        builder.b("owner", RealmFieldType.STRING, false, false, false);
        builder.b("school_id", RealmFieldType.STRING, false, false, false);
        builder.b("class_id", RealmFieldType.STRING, false, false, false);
        builder.b("stage_id", RealmFieldType.STRING, false, false, false);
        builder.b("stage", RealmFieldType.STRING, false, false, false);
        builder.b("student_number", RealmFieldType.INTEGER, false, false, true);
        // builder.c() produces the object that expectedObjectSchemaInfo keeps for the life of the
        // class.
        return builder.c();
    }

    /**
     * Returns the single instance built at class load; each call gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Checks that the stored table matches this model and resolves its column indices.
    public static ClassInfoBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // a0 is asked about the prefixed table name; a false result stops validation with
        // RealmMigrationNeededException before any column is inspected.
        if (!sharedRealm.a0("class_ClassInfoBean")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "The 'ClassInfoBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.X("class_ClassInfoBean");
        final long columnCount = table.o();
        // Checks the column count against 14. For example, 13 columns throws "less than expected";
        // 15 columns throws "more than expected" when allowExtraColumns is false, and when it is
        // true the count is passed to RealmLog.a and validation continues.
        if (columnCount != 14L) {
            if (columnCount < 14L) {
                throw new RealmMigrationNeededException(sharedRealm.O(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.O(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 14 but was %1$d", columnCount);
        }
        // Builds a name-to-type map from q(i) and r(i) for each column index, so the per-field
        // checks below can look columns up by name whatever their position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.q(i), table.r(i));
        }

        // The column indices are resolved before the field checks run and are returned only if
        // every check below passes; any failed check throws instead.
        final ClassInfoBeanColumnInfo columnInfo = new ClassInfoBeanColumnInfo(sharedRealm, table);

        // When table.A() is true validation fails, and the message names the column whose index
        // table.u() returns.
        if (table.A()) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Primary Key defined for field " + table.q(table.u()) + " was removed.");
        }

        // Each field gets three checks in a fixed order: presence, type, then the E result at its
        // resolved index. Presence comes first because get on a missing key returns null, which
        // would otherwise fail the type check with a misleading "Invalid type" message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // Every STRING column must return true from E at its index; a false result throws with the
        // field's name in the message.
        if (!table.E(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.E(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        // The same presence, type and E checks are repeated for type, description, create_time,
        // tag and logo.
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.E(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.E(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("create_time")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'create_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("create_time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'create_time' in existing Realm file.");
        }
        if (!table.E(columnInfo.create_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'create_time' is required. Either set @Required to field 'create_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tag")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'tag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tag") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'tag' in existing Realm file.");
        }
        if (!table.E(columnInfo.tagIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'tag' is required. Either set @Required to field 'tag' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("logo")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'logo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("logo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'logo' in existing Realm file.");
        }
        if (!table.E(columnInfo.logoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'logo' is required. Either set @Required to field 'logo' or migrate using RealmObjectSchema.setNullable().");
        }
        // memberCount must be STRING in the stored table even though it holds a count; an INTEGER
        // column here fails the type check.
        if (!columnTypes.containsKey("memberCount")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'memberCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("memberCount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'memberCount' in existing Realm file.");
        }
        if (!table.E(columnInfo.memberCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'memberCount' is required. Either set @Required to field 'memberCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("owner")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'owner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("owner") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'owner' in existing Realm file.");
        }
        if (!table.E(columnInfo.ownerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'owner' is required. Either set @Required to field 'owner' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("school_id")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'school_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("school_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'school_id' in existing Realm file.");
        }
        if (!table.E(columnInfo.school_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'school_id' is required. Either set @Required to field 'school_id' or migrate using RealmObjectSchema.setNullable().");
        }
        // class_id, stage_id and stage go through the same three checks as the earlier strings.
        if (!columnTypes.containsKey("class_id")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'class_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("class_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'class_id' in existing Realm file.");
        }
        if (!table.E(columnInfo.class_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'class_id' is required. Either set @Required to field 'class_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stage_id")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'stage_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stage_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'stage_id' in existing Realm file.");
        }
        if (!table.E(columnInfo.stage_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'stage_id' is required. Either set @Required to field 'stage_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stage")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'stage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'String' for field 'stage' in existing Realm file.");
        }
        if (!table.E(columnInfo.stageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'stage' is required. Either set @Required to field 'stage' or migrate using RealmObjectSchema.setNullable().");
        }
        // student_number must exist and be INTEGER; a STRING column of that name fails with the
        // "Invalid type 'long'" message.
        if (!columnTypes.containsKey("student_number")) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Missing field 'student_number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("student_number") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Invalid type 'long' for field 'student_number' in existing Realm file.");
        }
        // The E test is inverted for student_number: validation fails when E returns true, the
        // opposite of the rule for the string columns.
        if (table.E(columnInfo.student_numberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.O(), "Field 'student_number' does support null values in the existing Realm file. Use corresponding boxed type for field 'student_number' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all fourteen fields passed; the caller receives indices resolved from
        // the actual table.
        return columnInfo;
    }

    public static String getTableName() {
        // The "class_" prefix matches the name validateTable passes to a0 and X.
        return "class_ClassInfoBean";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list, not a fresh copy per call.
        return FIELD_NAMES;
    }

    /**
     * Obtains an object from realm.U0 with true and an empty exclude list, then applies each known
     * key of the JSON object through the proxy setters. Keys absent from the JSON leave that field
     * as U0 supplied it, and keys outside the fourteen names are ignored.
     */
    @SuppressWarnings("cast")
    public static ClassInfoBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ClassInfoBean obj = realm.U0(ClassInfoBean.class, true, excludeFields);
        // The setters are called through the ClassInfoBeanRealm interface, so the object from U0
        // must implement it or this cast throws ClassCastException.
        final ClassInfoBeanRealm objProxy = (ClassInfoBeanRealm) obj;
        // has() separates a missing key from an explicit JSON null: a missing key skips the field,
        // while a null sets it to null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // JSONObject.getString coerces non-string values, so a JSON number such as 3 is
                // stored as the text "3".
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
                objProxy.realmSet$create_time((String) json.getString("create_time"));
            }
        }
        if (json.has("tag")) {
            if (json.isNull("tag")) {
                objProxy.realmSet$tag(null);
            } else {
                objProxy.realmSet$tag((String) json.getString("tag"));
            }
        }
        if (json.has("logo")) {
            if (json.isNull("logo")) {
                objProxy.realmSet$logo(null);
            } else {
                objProxy.realmSet$logo((String) json.getString("logo"));
            }
        }
        if (json.has("memberCount")) {
            if (json.isNull("memberCount")) {
                objProxy.realmSet$memberCount(null);
            } else {
                objProxy.realmSet$memberCount((String) json.getString("memberCount"));
            }
        }
        if (json.has("owner")) {
            if (json.isNull("owner")) {
                objProxy.realmSet$owner(null);
            } else {
                objProxy.realmSet$owner((String) json.getString("owner"));
            }
        }
        if (json.has("school_id")) {
            if (json.isNull("school_id")) {
                objProxy.realmSet$school_id(null);
            } else {
                objProxy.realmSet$school_id((String) json.getString("school_id"));
            }
        }
        if (json.has("class_id")) {
            if (json.isNull("class_id")) {
                objProxy.realmSet$class_id(null);
            } else {
                objProxy.realmSet$class_id((String) json.getString("class_id"));
            }
        }
        if (json.has("stage_id")) {
            if (json.isNull("stage_id")) {
                objProxy.realmSet$stage_id(null);
            } else {
                objProxy.realmSet$stage_id((String) json.getString("stage_id"));
            }
        }
        if (json.has("stage")) {
            if (json.isNull("stage")) {
                objProxy.realmSet$stage(null);
            } else {
                objProxy.realmSet$stage((String) json.getString("stage"));
            }
        }
        // An explicit null for student_number throws IllegalArgumentException after the earlier
        // fields have already been written to obj, so the caller sees a partly filled object only
        // if the exception is caught.
        if (json.has("student_number")) {
            if (json.isNull("student_number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'student_number' to null.");
            } else {
                // getLong throws JSONException when the value cannot be read as a number.
                objProxy.realmSet$student_number((long) json.getLong("student_number"));
            }
        }
        // Returns the object from U0 with all supplied fields applied.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new ClassInfoBean, then hands it to realm.N0 and
     * returns that result rather than the plain instance.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ClassInfoBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ClassInfoBean obj = new ClassInfoBean();
        // The cast requires ClassInfoBean itself to implement ClassInfoBeanRealm.
        final ClassInfoBeanRealm objProxy = (ClassInfoBeanRealm) obj;
        // beginObject makes JsonReader throw if the next token is not the start of an object, so
        // arrays or bare values are rejected here.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is checked first because nextString throws on a NULL token; skipValue
                // consumes the null so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                } else {
                    objProxy.realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$create_time(null);
                } else {
                    objProxy.realmSet$create_time((String) reader.nextString());
                }
            } else if (name.equals("tag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tag(null);
                } else {
                    objProxy.realmSet$tag((String) reader.nextString());
                }
            } else if (name.equals("logo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$logo(null);
                } else {
                    objProxy.realmSet$logo((String) reader.nextString());
                }
            } else if (name.equals("memberCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberCount(null);
                } else {
                    objProxy.realmSet$memberCount((String) reader.nextString());
                }
            } else if (name.equals("owner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$owner(null);
                } else {
                    objProxy.realmSet$owner((String) reader.nextString());
                }
            } else if (name.equals("school_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$school_id(null);
                } else {
                    objProxy.realmSet$school_id((String) reader.nextString());
                }
            } else if (name.equals("class_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$class_id(null);
                } else {
                    objProxy.realmSet$class_id((String) reader.nextString());
                }
            } else if (name.equals("stage_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$stage_id(null);
                } else {
                    objProxy.realmSet$stage_id((String) reader.nextString());
                }
            } else if (name.equals("stage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$stage(null);
                } else {
                    objProxy.realmSet$stage((String) reader.nextString());
                }
            } else if (name.equals("student_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'student_number' to null.");
                } else {
                    // nextLong throws when the token cannot be read as a long, for example a
                    // fractional number.
                    objProxy.realmSet$student_number((long) reader.nextLong());
                }
            } else {
                // Names outside the fourteen known fields are skipped value and all, so extra keys
                // in the stream do not fail the read.
                reader.skipValue();
            }
        }
        // endObject runs only after hasNext returns false, closing the object that beginObject
        // opened.
        reader.endObject();
        return realm.N0(obj);
    }

    /**
     * Returns the argument itself when it is a proxy whose e() has the same Y() as this realm;
     * otherwise it returns a copy from the cache or makes a new one through copy.
     */
    public static ClassInfoBean copyOrUpdate(Realm realm, ClassInfoBean object, boolean update, Map<RealmObjectType, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e();
                // e().a and realm.a are compared by reference; a mismatch throws
                // IllegalArgumentException before any copying.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Equal Y() values mean the object already belongs here, so it is returned
                // unchanged and no row is written.
                if (otherRealm.Y().equals(realm.Y())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // A hit returns the proxy recorded earlier for this same source object, so copying one
        // object twice with the same map yields one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClassInfoBean) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Takes a new object from realm.U0 with false and copies all fourteen values into it through
     * the getters and setters.
     */
    public static ClassInfoBean copy(Realm realm, ClassInfoBean newObject, boolean update, Map<RealmObjectType, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClassInfoBean) cachedRealmObject;
        }

        ClassInfoBean realmObject = realm.U0(ClassInfoBean.class, false, Collections.<String>emptyList());
        // The pair is recorded before the fields are copied, so any later lookup in the same map
        // during this operation finds the copy instead of making another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ClassInfoBeanRealm realmObjectSource = (ClassInfoBeanRealm) newObject;
        ClassInfoBeanRealm realmObjectCopy = (ClassInfoBeanRealm) realmObject;

        // Values are copied in column order. String nulls pass through unchanged; student_number,
        // a primitive, copies 0 when the source never set it.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectCopy.realmSet$create_time(realmObjectSource.realmGet$create_time());
        realmObjectCopy.realmSet$tag(realmObjectSource.realmGet$tag());
        realmObjectCopy.realmSet$logo(realmObjectSource.realmGet$logo());
        realmObjectCopy.realmSet$memberCount(realmObjectSource.realmGet$memberCount());
        realmObjectCopy.realmSet$owner(realmObjectSource.realmGet$owner());
        realmObjectCopy.realmSet$school_id(realmObjectSource.realmGet$school_id());
        realmObjectCopy.realmSet$class_id(realmObjectSource.realmGet$class_id());
        realmObjectCopy.realmSet$stage_id(realmObjectSource.realmGet$stage_id());
        realmObjectCopy.realmSet$stage(realmObjectSource.realmGet$stage());
        realmObjectCopy.realmSet$student_number(realmObjectSource.realmGet$student_number());
        return realmObject;
    }

    /**
     * Writes one object as a new row through native table setters and returns its row index. An
     * object already bound to a realm with the same Y() is not written again; its existing row
     * index is returned.
     */
    public static long insert(Realm realm, ClassInfoBean object, Map<RealmObjectType, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().e() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().e().Y()
                .equals(realm.Y())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex();
        }
        // The table, its native pointer and the column indices are looked up once and reused for
        // every field write below.
        Table table = realm.b1(ClassInfoBean.class);
        long tableNativePtr = table.getNativePtr();
        ClassInfoBeanColumnInfo columnInfo = (ClassInfoBeanColumnInfo) realm.e_3.f(ClassInfoBean.class);
        // The long from OsObject.c(table) is the row index for every write that follows and the
        // value returned to the caller.
        long rowIndex = OsObject.c(table);
        // The object is mapped to its row index before any field is written.
        cache.put(object, rowIndex);
        String realmGet$id = ((ClassInfoBeanRealm) object).realmGet$id();
        // A null string is skipped, not written, so that column keeps whatever the new row already
        // holds; insertOrUpdate writes the null explicitly instead.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        String realmGet$name = ((ClassInfoBeanRealm) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$type = ((ClassInfoBeanRealm) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$description = ((ClassInfoBeanRealm) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$create_time = ((ClassInfoBeanRealm) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
        }
        String realmGet$tag = ((ClassInfoBeanRealm) object).realmGet$tag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, realmGet$tag, false);
        }
        String realmGet$logo = ((ClassInfoBeanRealm) object).realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
        }
        String realmGet$memberCount = ((ClassInfoBeanRealm) object).realmGet$memberCount();
        if (realmGet$memberCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCountIndex, rowIndex, realmGet$memberCount, false);
        }
        String realmGet$owner = ((ClassInfoBeanRealm) object).realmGet$owner();
        if (realmGet$owner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner, false);
        }
        String realmGet$school_id = ((ClassInfoBeanRealm) object).realmGet$school_id();
        if (realmGet$school_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.school_idIndex, rowIndex, realmGet$school_id, false);
        }
        String realmGet$class_id = ((ClassInfoBeanRealm) object).realmGet$class_id();
        if (realmGet$class_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.class_idIndex, rowIndex, realmGet$class_id, false);
        }
        String realmGet$stage_id = ((ClassInfoBeanRealm) object).realmGet$stage_id();
        if (realmGet$stage_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stage_idIndex, rowIndex, realmGet$stage_id, false);
        }
        String realmGet$stage = ((ClassInfoBeanRealm) object).realmGet$stage();
        if (realmGet$stage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageIndex, rowIndex, realmGet$stage, false);
        }
        // student_number is written unconditionally because a long has no null state.
        Table.nativeSetLong(tableNativePtr, columnInfo.student_numberIndex, rowIndex, ((ClassInfoBeanRealm) object).realmGet$student_number(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column indices are resolved once outside the
     * loop. Every element is cast to ClassInfoBean, so an element of another model type throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        Table table = realm.b1(ClassInfoBean.class);
        long tableNativePtr = table.getNativePtr();
        ClassInfoBeanColumnInfo columnInfo = (ClassInfoBeanColumnInfo) realm.e_3.f(ClassInfoBean.class);
        ClassInfoBean object = null;
        while (objects.hasNext()) {
            object = (ClassInfoBean) objects.next();
            // Objects already present in the cache are skipped, so an object that appears twice in
            // the iterator produces only one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().e() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().e().Y()
                        .equals(realm.Y())) {
                    // An object already bound to a realm with the same Y() only has its existing
                    // row index recorded; continue skips the writes.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex());
                    continue;
                }
                long rowIndex = OsObject.c(table);
                cache.put(object, rowIndex);
                // The field writes match the single-object insert: null strings are left out, and
                // student_number is always written.
                String realmGet$id = ((ClassInfoBeanRealm) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }
                String realmGet$name = ((ClassInfoBeanRealm) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$type = ((ClassInfoBeanRealm) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$description = ((ClassInfoBeanRealm) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$create_time = ((ClassInfoBeanRealm) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
                }
                String realmGet$tag = ((ClassInfoBeanRealm) object).realmGet$tag();
                if (realmGet$tag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, realmGet$tag, false);
                }
                String realmGet$logo = ((ClassInfoBeanRealm) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
                }
                String realmGet$memberCount = ((ClassInfoBeanRealm) object).realmGet$memberCount();
                if (realmGet$memberCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberCountIndex, rowIndex, realmGet$memberCount, false);
                }
                String realmGet$owner = ((ClassInfoBeanRealm) object).realmGet$owner();
                if (realmGet$owner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner, false);
                }
                String realmGet$school_id = ((ClassInfoBeanRealm) object).realmGet$school_id();
                if (realmGet$school_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.school_idIndex, rowIndex, realmGet$school_id, false);
                }
                String realmGet$class_id = ((ClassInfoBeanRealm) object).realmGet$class_id();
                if (realmGet$class_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.class_idIndex, rowIndex, realmGet$class_id, false);
                }
                String realmGet$stage_id = ((ClassInfoBeanRealm) object).realmGet$stage_id();
                if (realmGet$stage_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stage_idIndex, rowIndex, realmGet$stage_id, false);
                }
                String realmGet$stage = ((ClassInfoBeanRealm) object).realmGet$stage();
                if (realmGet$stage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stageIndex, rowIndex, realmGet$stage, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.student_numberIndex, rowIndex, ((ClassInfoBeanRealm) object).realmGet$student_number(), false);
            }
        }
    }

    /**
     * Same flow as the single-object insert, except that a null string is written as an explicit
     * null through nativeSetNull instead of being skipped. Each call still takes a fresh row index
     * from OsObject.c(table).
     */
    public static long insertOrUpdate(Realm realm, ClassInfoBean object, Map<RealmObjectType, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().e() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().e().Y()
                .equals(realm.Y())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.b1(ClassInfoBean.class);
        long tableNativePtr = table.getNativePtr();
        ClassInfoBeanColumnInfo columnInfo = (ClassInfoBeanColumnInfo) realm.e_3.f(ClassInfoBean.class);
        long rowIndex = OsObject.c(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((ClassInfoBeanRealm) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            // Writing the null explicitly means the column ends up null for a null field, whatever
            // the new row held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$name = ((ClassInfoBeanRealm) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$type = ((ClassInfoBeanRealm) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$description = ((ClassInfoBeanRealm) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$create_time = ((ClassInfoBeanRealm) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        String realmGet$tag = ((ClassInfoBeanRealm) object).realmGet$tag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, realmGet$tag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagIndex, rowIndex, false);
        }
        String realmGet$logo = ((ClassInfoBeanRealm) object).realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoIndex, rowIndex, false);
        }
        String realmGet$memberCount = ((ClassInfoBeanRealm) object).realmGet$memberCount();
        if (realmGet$memberCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCountIndex, rowIndex, realmGet$memberCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberCountIndex, rowIndex, false);
        }
        String realmGet$owner = ((ClassInfoBeanRealm) object).realmGet$owner();
        if (realmGet$owner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIndex, rowIndex, false);
        }
        String realmGet$school_id = ((ClassInfoBeanRealm) object).realmGet$school_id();
        if (realmGet$school_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.school_idIndex, rowIndex, realmGet$school_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.school_idIndex, rowIndex, false);
        }
        String realmGet$class_id = ((ClassInfoBeanRealm) object).realmGet$class_id();
        if (realmGet$class_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.class_idIndex, rowIndex, realmGet$class_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.class_idIndex, rowIndex, false);
        }
        String realmGet$stage_id = ((ClassInfoBeanRealm) object).realmGet$stage_id();
        if (realmGet$stage_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stage_idIndex, rowIndex, realmGet$stage_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stage_idIndex, rowIndex, false);
        }
        String realmGet$stage = ((ClassInfoBeanRealm) object).realmGet$stage();
        if (realmGet$stage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageIndex, rowIndex, realmGet$stage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stageIndex, rowIndex, false);
        }
        // student_number has no null branch here either; the long is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.student_numberIndex, rowIndex, ((ClassInfoBeanRealm) object).realmGet$student_number(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and realm checks as the batch insert; only
     * the handling of null strings differs.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        Table table = realm.b1(ClassInfoBean.class);
        long tableNativePtr = table.getNativePtr();
        ClassInfoBeanColumnInfo columnInfo = (ClassInfoBeanColumnInfo) realm.e_3.f(ClassInfoBean.class);
        ClassInfoBean object = null;
        while (objects.hasNext()) {
            object = (ClassInfoBean) objects.next();
            // The containsKey check comes before the realm check, so a cached object is skipped
            // even when it is a proxy.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().e() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().e().Y()
                        .equals(realm.Y())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex());
                    continue;
                }
                long rowIndex = OsObject.c(table);
                cache.put(object, rowIndex);
                // Each string column is written as either its value or an explicit null; no column
                // is left untouched.
                String realmGet$id = ((ClassInfoBeanRealm) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String realmGet$name = ((ClassInfoBeanRealm) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$type = ((ClassInfoBeanRealm) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$description = ((ClassInfoBeanRealm) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$create_time = ((ClassInfoBeanRealm) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                String realmGet$tag = ((ClassInfoBeanRealm) object).realmGet$tag();
                if (realmGet$tag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, realmGet$tag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagIndex, rowIndex, false);
                }
                String realmGet$logo = ((ClassInfoBeanRealm) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoIndex, rowIndex, false);
                }
                String realmGet$memberCount = ((ClassInfoBeanRealm) object).realmGet$memberCount();
                if (realmGet$memberCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberCountIndex, rowIndex, realmGet$memberCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberCountIndex, rowIndex, false);
                }
                String realmGet$owner = ((ClassInfoBeanRealm) object).realmGet$owner();
                if (realmGet$owner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIndex, rowIndex, realmGet$owner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerIndex, rowIndex, false);
                }
                String realmGet$school_id = ((ClassInfoBeanRealm) object).realmGet$school_id();
                if (realmGet$school_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.school_idIndex, rowIndex, realmGet$school_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.school_idIndex, rowIndex, false);
                }
                String realmGet$class_id = ((ClassInfoBeanRealm) object).realmGet$class_id();
                if (realmGet$class_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.class_idIndex, rowIndex, realmGet$class_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.class_idIndex, rowIndex, false);
                }
                String realmGet$stage_id = ((ClassInfoBeanRealm) object).realmGet$stage_id();
                if (realmGet$stage_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stage_idIndex, rowIndex, realmGet$stage_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stage_idIndex, rowIndex, false);
                }
                String realmGet$stage = ((ClassInfoBeanRealm) object).realmGet$stage();
                if (realmGet$stage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stageIndex, rowIndex, realmGet$stage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stageIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.student_numberIndex, rowIndex, ((ClassInfoBeanRealm) object).realmGet$student_number(), false);
            }
        }
    }

    /**
     * Builds an unmanaged ClassInfoBean holding the same fourteen values. The cache tracks the
     * smallest depth at which each source was copied: with maxDepth 2, a call at depth 3 returns
     * null; a source first cached at depth 2 and met again at depth 1 has its values refilled and
     * minDepth lowered to 1, while a later visit at depth 2 returns the cached object as it is.
     */
    public static ClassInfoBean createDetachedCopy(ClassInfoBean realmObject, int currentDepth, int maxDepth, Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        // A null source or a depth beyond maxDepth returns null before the cache is touched.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObjectType> cachedObject = cache.get(realmObject);
        ClassInfoBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClassInfoBean();
            // The new object is cached with the current depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObjectType>(currentDepth, unmanagedObject));
        } else {
            // The cached copy is reused when the current depth is not smaller than the recorded
            // one; otherwise the same object is refilled below.
            if (currentDepth >= cachedObject.minDepth) {
                return (ClassInfoBean) cachedObject.object;
            }
            unmanagedObject = (ClassInfoBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ClassInfoBeanRealm unmanagedCopy = (ClassInfoBeanRealm) unmanagedObject;
        ClassInfoBeanRealm realmSource = (ClassInfoBeanRealm) realmObject;

        // Each value is read from the source proxy and written to the plain copy, so the result
        // holds values, not a link to the row.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$tag(realmSource.realmGet$tag());
        unmanagedCopy.realmSet$logo(realmSource.realmGet$logo());
        unmanagedCopy.realmSet$memberCount(realmSource.realmGet$memberCount());
        unmanagedCopy.realmSet$owner(realmSource.realmGet$owner());
        unmanagedCopy.realmSet$school_id(realmSource.realmGet$school_id());
        unmanagedCopy.realmSet$class_id(realmSource.realmGet$class_id());
        unmanagedCopy.realmSet$stage_id(realmSource.realmGet$stage_id());
        unmanagedCopy.realmSet$stage(realmSource.realmGet$stage());
        unmanagedCopy.realmSet$student_number(realmSource.realmGet$student_number());

        // Returns either the freshly made object or the refilled cached one.
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().Y();
        String tableName = proxyState.f().getTable().t();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its upper half into its lower half;
        // any index below 2^32 contributes its own value.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a plain ClassInfoBean or any other subclass is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ClassInfoBeanRealmProxy aClassInfoBean = (ClassInfoBeanRealmProxy)o;

        String path = proxyState.e().Y();
        String otherPath = aClassInfoBean.proxyState.e().Y();
        // The comparison treats two null strings as equal and a null against a non-null string as
        // different; the table name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().t();
        String otherTableName = aClassInfoBean.proxyState.f().getTable().t();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after both strings have matched.
        if (proxyState.f().getIndex() != aClassInfoBean.proxyState.f().getIndex()) return false;

        return true;
    }

}
