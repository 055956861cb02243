package unnamed;

/**
 * Process-wide blog state; 0 until something assigns it.
 */
public class BlogConfig {
    public static int currentUid;
}
