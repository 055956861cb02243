package unnamed;

import android.content.res.Resources;

/**
 * Settings of the user's school that several screens read: the icon of the school's campus
 * coin (empty keeps the built-in icon), whether message sheets are offered, and how far apart
 * the rating stars stand.
 */
public class RoleFlags {

    /**
     * Icon URL of the school's coin; empty until the school sets one.
     */
    public static String currencyIconUrl = "";

    /**
     * Whether the evaluation screens offer the message-sheet tab.
     */
    public static boolean messageListAllowed = false;

    /**
     * Gap in pixels between rating stars: 8dp for up to five stars, 4dp (the rating bar's own
     * default) when more stars share the row.
     */
    public static int getStarPadding(int starCount) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((starCount <= 5 ? 8 : 4) * density);
    }
}
