package unnamed;

/**
 * Build switches of the push module: which server set it talks to, and whether it ignores the
 * system push service.
 */
public final class BuildConfigFlags {

    public static boolean sandbox = false;
    public static boolean staging = false;
    public static boolean skipMiuiPush = false;

    public static boolean isSandbox() {
        return sandbox;
    }

    public static boolean isStaging() {
        return staging;
    }
}
