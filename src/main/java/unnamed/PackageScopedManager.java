/*
 * Caches one ScopedManager per package name in a static map, each wrapping the
 * PackageScopedInstance for that package. getInstance resolves the caller's package, preferring
 * the application context, records it in currentPackageName and passes it to
 * getInstanceForPackage. That method creates the manager under a lock on the first request for a
 * package and returns the cached one afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PackageScopedManager extends ScopedManager {
    public static final Map<String, ScopedManager> instances = new HashMap<>();
    public static final Object instancesLock = new Object();
    public static String currentPackageName;

    public PackageScopedInstance delegate;

    public PackageScopedManager(Context context, String packageName) {
        delegate = PackageScopedInstance.getInstanceForPackage(context, packageName);
    }

    public static ScopedManager getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        currentPackageName = packageName;
        return getInstanceForPackage(context, packageName);
    }

    //普通实例create
    public static ScopedManager getInstanceForPackage(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            // The lock makes lookup and insert one step, so concurrent first calls for a package
            // share one manager.
            synchronized (instancesLock) {
                ScopedManager instance = instances.get(packageName);
                if (instance == null) {
                    instance = new PackageScopedManager(context, packageName);
                    instances.put(packageName, instance);
                }
                return instance;
            }
        } else {
            throw new IllegalArgumentException("packageName can not be empty");
        }
    }
}
