package unnamed;

/**
 * Argument checks, under the short names the renderers use.
 */
public final class bd {

    private bd() {}

    /**
     * Returns {@code reference}, or throws NullPointerException when it is null.
     */
    public static <T> T e(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
