package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Utility helper to create a ColorFilter base on tint information.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TintFilterUtils {

    /**
     * Create a tint color filter based on a {@link Drawable}'s state, a color state list of colors
     * and an optional mode to apply.
     *
     * @param d                The drawable providing the state to apply
     * @param tint             The tint colors
     * @param mode             The mode for tinting or <code>null</code> if no tinting is required
     * @return A tint color filter when <code>mode</code> and <code>tint</code> are not
     * <code>null</code>, <code>null</code> otherwise
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(Drawable d,
                                              @Nullable ColorStateList tint, @Nullable PorterDuff.Mode mode) {
        // Both tint and mode are required; if either is null the result is null and d is never
        // read.
        if (tint != null && mode != null) {
            // Picks the color for the drawable's current state. If no state in the list matches,
            // the default 0 is used, which is fully transparent.
            final int color = tint.getColorForState(d.getState(), 0);
            return new PorterDuffColorFilter(color, mode);
        }
        return null;
    }
}
