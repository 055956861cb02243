/*
 * Callback given the parameters, a value type code and the new float value when a value changes.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(ValueParameters parametrs, int valueType, float newValue);
}
