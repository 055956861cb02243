/*
 * Keeps one shared instance per package name in a static map, creating a PackageInstance on the
 * first request for that name and returning the cached one afterwards.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class PackageScopedInstance implements AppInstance {
    public static final Map<String, PackageScopedInstance> instances = new HashMap<>();
    public static final Object lock = new Object();

    public static PackageScopedInstance getInstance(Context context) {
        // The application context is used when available, so the cached instance keeps that
        // context; if getApplicationContext returns null, the given context is used instead.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    public static PackageScopedInstance getInstanceForPackage(Context context, String packageName) {
        PackageScopedInstance instance;
        // Lookup and insertion happen under one lock, so concurrent callers asking for the same
        // package get the same instance; this class never removes entries.
        synchronized (lock) {
            instance = instances.get(packageName);
            if (instance == null) {
                instance = new PackageInstance(context, packageName);
                instances.put(packageName, instance);
            }
        }
        return instance;
    }
}
