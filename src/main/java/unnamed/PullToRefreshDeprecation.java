package unnamed;

/**
 * Static helper only. Warnings are logged under the "PullToRefresh" tag.
 */
public class PullToRefreshDeprecation {

    /**
     * Call this to log a warning that a deprecated attr value is being used.
     *
     * @param deprecatedAttr deprecated attribute name.
     * @param newAttr        newer attribute name to replace the deprecated one.
     */
    public static void logDeprecatedAttr(String deprecatedAttr, String newAttr) {

        LogUtil.warn("PullToRefresh", "You're using the deprecated " + deprecatedAttr
                + " attr, please switch over to " + newAttr);

    }
}
