/*
 * Zooms pages that are moving off to the left, scaling them down to a floor of half size. Pages on
 * the right keep full size and are pushed further right.
 */
package unnamed;

import android.view.View;

/**
 * Scales pages on the left side and shifts them sideways while swiping.
 */
public class DepthPageTransformer extends BasePageTransformer {
    @Override
    public void transformPage(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();

        final float translationFactor = 0.25f; // position change speed

        // For position -0.3 the scale is 0.7, and for -0.6 the 0.4 is clamped to 0.5. Any positive
        // position keeps a scale of 1.
        ViewPropertyCompat.setScaleX(view, clamp((position > 0) ? 1f : Math.abs(1.0f + position), 0.5f));
        ViewPropertyCompat.setScaleY(view, clamp((position > 0) ? 1f : Math.abs(1.0f + position), 0.5f));

        ViewPropertyCompat.setPivotX(view, width * 0.5f);
        ViewPropertyCompat.setPivotY(view, height * 0.5f);
        // With width 1000, position 0.4 gives 400, while -0.4 gives 1000 × 0.4 × 0.25 = 100.
        ViewPropertyCompat.setTranslationX(view, (position > 0) ? width * position : -width * position * translationFactor);
    }

    /**
     * Sets only a lower bound; values above min pass through unchanged.
     */
    public static final float clamp(float value, float min) {
        return (value < min) ? min : value;
    }

}
