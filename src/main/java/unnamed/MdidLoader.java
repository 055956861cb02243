/*
 * Looks up the com.bun.miitmdid.core.JLibrary class through the context's class loader and, if
 * found, calls its static InitEntry(Context) method by reflection, guarded by the initialized
 * flag. Failures at either step are logged, not thrown.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class MdidLoader {
    public static volatile boolean initialized = false;

    public static void invokeInitEntry(Class<?> cls, Context context) {
        if (initialized) {
            return;
        }
        try {
            // Set before the call, so a failed InitEntry is not retried.
            initialized = true;
            Method initEntry = cls.getDeclaredMethod("InitEntry", new Class[]{Context.class});
            initEntry.invoke(cls, new Object[] {context});
        } catch (Throwable e) {
            LogUtil2.logMessage("mdid:load lib error " + e);
        }
    }

    public static boolean loadIfPresent(Context context) {
        try {
            // Passing false finds the class without running its static initializers.
            Class cls = Class.forName("com.bun.miitmdid.core.JLibrary", false, context.getClassLoader());
            if (cls != null) {
                invokeInitEntry(cls, context);
                // Returns true once the class is found, even if InitEntry failed or had already
                // run.
                return true;
            }
        } catch (Throwable e) {
            LogUtil2.logMessage("mdid:check error " + e);
        }
        return false;
    }
}
