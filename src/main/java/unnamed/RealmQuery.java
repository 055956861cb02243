package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import io.realm.internal.Collection;
import io.realm.internal.ModelFields;

/**
 * A query on the objects of one model class in a Realm, or on earlier results. Conditions are joined with AND.
 * g() is equalTo for a String, e() equalTo for an Integer, t() notEqualTo for a String, l() findAll(),
 * p() findFirst() and a() count(), as part of the app's code calls them.
 */
public class RealmQuery<E extends RealmObjectType> {

    private final io.realm.e realm;
    private final Class<E> clazz;
    private final RealmCollectionBase<E> base;
    private final List<Predicate<Object>> conditions = new ArrayList<Predicate<Object>>();

    public RealmQuery(io.realm.e realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = null;
    }

    public RealmQuery(RealmCollectionBase<E> base) {
        this.realm = base.realm;
        this.clazz = base.classSpec;
        this.base = base;
    }

    // ---- conditions ----

    private RealmQuery<E> where(String fieldName, final boolean equal, final Object value) {
        final java.lang.reflect.Field field = ModelFields.field(clazz, fieldName);
        conditions.add(new Predicate<Object>() {
            @Override
            public boolean test(Object row) {
                return ModelFields.sameValue(ModelFields.get(row, field), value) == equal;
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> g(String fieldName, String value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> e(String fieldName, Integer value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return where(fieldName, true, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, false, value);
    }

    public RealmQuery<E> t(String fieldName, String value) {
        return notEqualTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, false, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return where(fieldName, false, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return where(fieldName, false, value);
    }

    // ---- running ----

    @SuppressWarnings("unchecked")
    private List<E> run(List<Predicate<Object>> conditions, String sortField) {
        realm.u();
        List<Object> source = base != null ? new ArrayList<Object>(base) : realm.d.rows(clazz.getName());
        List<E> rows = new ArrayList<E>();
        for (Object row : source) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                rows.add((E) row);
            }
        }
        if (sortField != null) {
            final java.lang.reflect.Field field = ModelFields.field(clazz, sortField);
            Collections.sort(rows, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Comparable va = (Comparable) ModelFields.get(a, field);
                    Comparable vb = (Comparable) ModelFields.get(b, field);
                    if (va == null || vb == null) {
                        return va == vb ? 0 : (va == null ? -1 : 1);
                    }
                    return va.compareTo(vb);
                }
            });
        }
        return rows;
    }

    private RealmCollectionList<E> results(final String sortField, boolean async) {
        realm.u();
        if (sortField != null) {
            ModelFields.field(clazz, sortField);
        }
        final List<Predicate<Object>> fixed = new ArrayList<Predicate<Object>>(conditions);
        Collection collection = new Collection(realm, new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return run(fixed, sortField);
            }
        }, async);
        return new RealmCollectionList<E>(realm, collection, clazz);
    }

    public RealmCollectionList<E> findAll() {
        return results(null, false);
    }

    public RealmCollectionList<E> l() {
        return findAll();
    }

    public RealmCollectionList<E> findAllSorted(String fieldName) {
        return results(fieldName, false);
    }

    /** Results that load on this thread's looper; listeners are told once they are loaded. */
    public RealmCollectionList<E> findAllAsync() {
        return results(null, true);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> rows = run(conditions, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public E p() {
        return findFirst();
    }

    public long count() {
        return run(conditions, null).size();
    }

    public long a() {
        return count();
    }
}
