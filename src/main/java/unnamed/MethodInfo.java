package unnamed;

/**
 * A parsed method signature, as ReflectMethodFactory.newMethodInfo gives it.
 */
public interface MethodInfo extends ValueType {
}
