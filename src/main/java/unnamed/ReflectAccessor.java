package unnamed;

/**
 * The place of a call within a class: the enclosing member name and the line, e.g. "Foo.bar:12".
 */
public class ReflectAccessor implements Accessor {
    public final Class targetClass;
    public final String name;
    public final int line;

    public ReflectAccessor(Class targetClass, String name, int line) {
        this.targetClass = targetClass;
        this.name = name;
        this.line = line;
    }

    @Override
    public String toString() {
        String className = targetClass == null ? "?" : targetClass.getSimpleName();
        return className + "." + name + ":" + line;
    }
}
