/*
 * Defines five fixed display modes, each an immutable triple of a numeric value, an enabled flag
 * and a strict flag, and collects them in VALUES.
 */
package unnamed;

public class DisplayMode {

    /**
     * The default, fast and secure modes carry identical flags and differ only in value.
     */
    public static final DisplayMode MODE_DEFAULT = new DisplayMode(0, true, false);

    @Deprecated public static final DisplayMode MODE_LEGACY = new DisplayMode(1, true, true);

    public static final DisplayMode MODE_NO_CACHE = new DisplayMode(2, false, false);

    public static final DisplayMode MODE_FAST = new DisplayMode(3, true, false);

    public static final DisplayMode MODE_SECURE = new DisplayMode(4, true, false);

    /**
     * Listed in value order, so VALUES[i].value equals i for every entry.
     */
    public static final DisplayMode[] VALUES = {
            MODE_DEFAULT,
            MODE_LEGACY,
            MODE_NO_CACHE,
            MODE_FAST,
            MODE_SECURE };
    public final int value;
    public final boolean enabled;
    public final boolean strict;

    public DisplayMode(int value, boolean enabled, boolean strict) {
        this.value = value;
        this.enabled = enabled;
        this.strict = strict;
    }

}
