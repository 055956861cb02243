package unnamed;

/**
 * Argument checks of the HTTP client classes: each throws {@link IllegalArgumentException} with
 * the name of the argument when the check fails, and hands the argument back when it passes.
 */
public final class Args {

    private Args() {
    }

    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static <T> T h(T argument, String name) {
        return notNull(argument, name);
    }

    public static <T> T checkNotNull(T argument, String name) {
        return notNull(argument, name);
    }

    /** The value must be positive. */
    public static int checkArgument(int n, String name) {
        if (n <= 0) {
            throw new IllegalArgumentException(name + " may not be negative or zero");
        }
        return n;
    }
}
