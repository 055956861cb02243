package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Named values that tokens read. entries holds the values looked up by name alone; resolve reads
 * a name from a context object.
 */
public class VariableStore {

    public static final Map<String, Object> entries = Collections.synchronizedMap(new HashMap<String, Object>());

    /**
     * A Map context gives the value under name. Any other context gives the value of its public
     * getter (getName or isName) or, failing that, of its field with that name. A null context or
     * a name it lacks gives null.
     */
    public static Object resolve(Object context, String name) {
        if (context == null || name == null) {
            return null;
        }
        if (context instanceof Map) {
            return ((Map<?, ?>) context).get(name);
        }
        Class<?> clazz = context.getClass();
        String suffix = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[] {"get" + suffix, "is" + suffix}) {
            try {
                Method method = clazz.getMethod(getter);
                return method.invoke(context);
            } catch (NoSuchMethodException ignored) {
                // try the next form
            } catch (Exception e) {
                return null;
            }
        }
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(context);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
