/*
 * Holds two global static boolean flags; both start false.
 */
package unnamed;

public class FeatureFlags {
    public static boolean debugEnabled = false;
    public static boolean sandboxEnabled;

}
