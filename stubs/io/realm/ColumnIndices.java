// Part of the Realm Java 3.x/4.x stand-in (Realm is not served for the JVM): the column info of each model of
// one Realm (the field e_3 of a typed Realm; f looks it up), as the model's proxy class io.realm.<Model>RealmProxy
// validates it against the model's table.
package io.realm;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import io.realm.internal.SharedRealm;
import unnamed.ColumnInfo;
import unnamed.RealmObjectType;

public final class ColumnIndices {

    private final SharedRealm store;
    private final Map<Class<?>, ColumnInfo> infos = new HashMap<>();

    ColumnIndices(SharedRealm store) {
        this.store = store;
    }

    /** The proxy class of a model, or null when it has none. */
    static Class<?> proxyClass(Class<?> model) {
        try {
            return Class.forName("io.realm." + model.getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized ColumnInfo f(Class<? extends RealmObjectType> model) {
        ColumnInfo info = infos.get(model);
        if (info == null) {
            Class<?> proxy = proxyClass(model);
            if (proxy == null) {
                throw new IllegalArgumentException(model + " is not part of the schema for this Realm.");
            }
            store.table(model);
            try {
                info = (ColumnInfo) proxy.getMethod("validateTable", SharedRealm.class, boolean.class).invoke(null, store, true);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            infos.put(model, info);
        }
        return info;
    }
}
