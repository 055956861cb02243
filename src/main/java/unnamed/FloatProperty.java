package unnamed;

public abstract class FloatProperty<T> extends android.util.Property<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    /**
     * Sets the given <code>float</code> value on the object.
     */
    public abstract void setFloatValue(T object, float value);

    /**
     * Sets the given value by passing it on to
     * {@link #setFloatValue(Object, float)}.
     */
    @Override
    final public void set(T object, Float value) {
        // Auto-unboxing means a null value throws NullPointerException before setFloatValue is
        // called.
        setFloatValue(object, value);
    }
}
