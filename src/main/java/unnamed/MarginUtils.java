/*
 * Static helpers that read the start and end margins, and set the end margin, of
 * MarginLayoutParams by forwarding to the params' own methods.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginUtils
{
    public static int getMarginEnd(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }
    
    public static int getMarginStart(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }
    
    public static void setMarginEnd(final ViewGroup.MarginLayoutParams marginLayoutParams, final int n) {
        marginLayoutParams.setMarginEnd(n);
    }
}
