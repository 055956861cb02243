/*
 * Chooses one accessor implementation once, at class load, by whether the Java version is below 9,
 * and shares that single instance through getInstance.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

  public static final ReflectionAccessor INSTANCE =
      JavaVersion.getJavaVersion() < 9 ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();

  public static ReflectionAccessor getInstance() {
    return INSTANCE;
  }

  /** Makes {@code o} accessible. */
  public abstract void makeAccessible(AccessibleObject o);
}
