package unnamed;

/**
 * Whether the player logs verbosely (every event) or only errors.
 */
public final class LogConfig {

    private static volatile boolean verbose = false;

    private LogConfig() {
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static void setVerbose(boolean value) {
        verbose = value;
    }
}
