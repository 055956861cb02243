package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reflection helpers of the push module: builds a channel's PushAction from its class name, and
 * calls methods of system services that are not in the SDK.
 */
public final class PushActionFactory {

    /**
     * An instance of the named class built with (String data, Context), or null when the class or
     * that constructor is missing or fails.
     */
    public static Object create(String className, String data, Context context) {
        try {
            Class<?> type = Class.forName(className);
            return type.getConstructor(String.class, Context.class).newInstance(data, context);
        } catch (Exception | LinkageError e) {
            LogUtil2.log("PushActionFactory: cannot build " + className + ": " + e);
            return null;
        }
    }

    /** Calls the named public method without arguments; returns its result. */
    public static Object invokeMethod(Object target, String methodName) throws Exception {
        Method method = target.getClass().getMethod(methodName);
        return method.invoke(target);
    }
}
