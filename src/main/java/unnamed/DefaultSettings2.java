/*
 * Mutable static defaults: disabled flag, zero retries, timeout of 10.
 */
package unnamed;

public class DefaultSettings2 {
    public static boolean enabled = false;
    public static int retryCount = 0;
    public static long timeoutMillis = 10L;
}
