package unnamed;

/**
 * Tells a second tap that comes within 500 ms of the previous one, so that a double tap does not
 * toggle a selection twice.
 */
public class ClickUtils {
    public static final long MIN_CLICK_INTERVAL = 500L;
    public static long lastClickTime = 0L;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
