/*
 * Static checks that throw IllegalStateException with the given message when a condition fails.
 */
package unnamed;

public class Preconditions3 {
    /**
     * 表达式为假时抛出 IllegalStateException
     */
    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            // Example: checkNotNull(null, "token") throws with the message "token is null".
            throw new IllegalStateException(message + " is null");
        }
    }
}
