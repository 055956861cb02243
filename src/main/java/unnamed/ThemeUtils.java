/*
 * Resolves theme colors and checks a context's theme for AppCompat attributes.
 * getDisabledThemeColor uses the disabled entry of a stateful color list when one exists;
 * otherwise it resolves the theme's disabledAlpha and passes it to getThemeColorWithAlpha, which
 * scales the alpha of the color from getThemeAttrColor. The attribute lookups share one static
 * one-element array, and getTypedValue hands out one reusable TypedValue per thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

/**
 * Contains useful resource utils for determining colors
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ThemeUtils {

    /**
     * Holds one reusable TypedValue per thread, created the first time that thread asks for it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * A negative attribute id in a state set means that state must be absent, so this set matches
     * a view that is not enabled.
     */
    public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
    public static final int[] ACTIVATED_STATE_SET = new int[]{android.R.attr.state_activated};
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    public static final int[] SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
    public static final int[] NOT_PRESSED_OR_FOCUSED_STATE_SET = new int[]{
            -android.R.attr.state_pressed, -android.R.attr.state_focused
    };
    public static final int[] EMPTY_STATE_SET = new int[]{};

    /**
     * Reused as the single-attribute list for both lookups below, so index 0 of each result is the
     * requested attribute.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    public static void checkAppCompatTheme(@NonNull final View v, @NonNull final Context context) {
        // We need to check that the attrs used below actually exist
        // If they don't, the developer has most likely used the wrong theme.
        final TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils",
                        "View " + v.getClass() + " is an AppCompat widget that can only be used "
                                + "with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * A stateful list gives its disabled color, falling back to the list's default color. For a
     * null or stateless list, the theme's disabledAlpha scales the attribute color instead.
     */
    public static int getDisabledThemeColor(@NonNull Context context,
                                            int baseColorResId) {
        ColorStateList baseColor = getThemeColorStateList(context, baseColorResId);
        if (baseColor != null && baseColor.isStateful()) {
            return baseColor.getColorForState(
                    DISABLED_STATE_SET, baseColor.getDefaultColor());
        }

        TypedValue value = getTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        // resolveAttribute fills the shared TypedValue from getTypedValue, so the float must be
        // read before another call reuses that object.
        float disabledAlpha = value.getFloat();
        return getThemeColorWithAlpha(context, baseColorResId, disabledAlpha);
    }

    public static int getThemeAttrColor(@NonNull Context context, int resId) {
        TEMP_ARRAY[0] = resId;
        final StyledAttributes a = StyledAttributes.obtainFromSet(context, null, TEMP_ARRAY);
        try {
            // Returns 0 when the theme does not define the attribute.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getThemeColorWithAlpha(@NonNull Context context, int colorResId, float alpha) {
        final int baseColor = getThemeAttrColor(context, colorResId);
        final int alphaBaseColor = androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor,
                Math.round(Color.alpha(baseColor) * alpha));
        return alphaBaseColor;
    }

    @Nullable
    public static ColorStateList getThemeColorStateList(@NonNull Context context,
                                                        int resId) {
        TEMP_ARRAY[0] = resId;
        final StyledAttributes a = StyledAttributes.obtainFromSet(context, null, TEMP_ARRAY);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static TypedValue getTypedValue() {
        // Callers must not keep the returned object across calls on the same thread, because every
        // call returns the same instance.
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }
}
