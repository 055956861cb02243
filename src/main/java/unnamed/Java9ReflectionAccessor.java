package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 on, module checks may refuse setAccessible; this hands the member to Gson's
 * accessor, which tries its way around them.
 */
final class Java9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject o) {
        com.google.gson.internal.reflect.ReflectionAccessor.getInstance().makeAccessible(o);
    }
}
