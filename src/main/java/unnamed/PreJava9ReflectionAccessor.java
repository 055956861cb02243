package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 setAccessible is enough to open a member.
 */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject o) {
        o.setAccessible(true);
    }
}
