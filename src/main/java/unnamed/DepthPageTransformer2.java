/*
 * Shrinks and slides each ViewPager page according to its scroll position, writing scale, pivot
 * and offset through ViewPropertyCompat.
 */
package unnamed;

import android.view.View;

public class DepthPageTransformer2 extends BasePageTransformer {
    @Override
    public void transformPage(View view, float position) {
        final float height = view.getHeight();
        final float width = view.getWidth();
        // Modify the default slide transition to shrink the page as well
        final float MIN_SCALE=0.5f;
        // Pages left of center stay at scale 1; at position 0.25 the scale is 0.75, and from 0.5
        // to 1.5 it stays at the 0.5 floor.
        final float scaleFactor = max(position < 0 ? 1 : Math.abs(1 - position), MIN_SCALE);
        ViewPropertyCompat.setScaleX(view, scaleFactor);
        ViewPropertyCompat.setScaleY(view, scaleFactor);
        ViewPropertyCompat.setPivotX(view, width * 0.5f);
        ViewPropertyCompat.setPivotY(view, height * 0.5f);

        if (position < 0) {
            ViewPropertyCompat.setTranslationX(view, width * position);
        } else {
            ViewPropertyCompat.setTranslationX(view, -width * position * 0.25f);
        }
    }
    public static final float max(float value, float value1) {
        return value < (value1) ? value1 : value;
    }
}
