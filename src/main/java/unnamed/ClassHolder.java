/*
 * Holds one Class reference in a public field and returns it unchanged.
 */
package unnamed;

public class ClassHolder {
    public Class<?> type;

    public Class<?> getType() {
        return type;
    }
}
