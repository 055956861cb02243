/*
 * Transforms pager pages so that each one stays pinned to the current scroll position, only the
 * page near the centre is shown, and that page shrinks and turns about its Y axis as it moves
 * off-centre. onTransform runs the four steps in order for each page. absP is 1 at the centre and
 * 0 one page away.
 */
package unnamed;

import android.view.View;

import com.base.library.greendroid.banner.Tricks.ViewPagerEx;

/**
 * 关于旋转的一些系列
 */

public class ScaleRotatePageTransformer extends BasePageTransformer {


    @Override
    public void onTransform(View page, float position) {
        float absP = 1 - Math.abs(position);

        // A large camera distance keeps the Y rotation from drawing the page too close to the
        // viewer.
        page.setCameraDistance(12000.0f);
        applyVisibility(page, position);
        applyTranslation(page);
        applyScale(page, position, absP);
        applyRotation(page, position, absP);
    }

    public final void applyRotation(View page, float position, float absP) {
        // Position 0.5 gives absP 0.5, so the page turns to -270 degrees. At the centre the else
        // branch gives 360.
        if (position > 0) {
            ViewPropertyCompat.setRotationY(page, -180 * (absP + 1));

        } else {
            ViewPropertyCompat.setRotationY(page, 180 * (absP + 1));
        }
    }

    public final void applyScale(View page, float position, float absP) {
        float scaleX;
        // Positions 0 and 1 force full size; at 1, absP would otherwise be 0. Position 0.25 gives
        // scale 0.75.
        if (position == 0f || position == 1f) {
            scaleX = 1f;
        } else {
            scaleX = absP;
        }
        ViewPropertyCompat.setScaleX(page, scaleX);

        float scaleY;
        if (position == 0f || position == 1f) {
            scaleY = 1f;
        } else {
            scaleY = absP;
        }
        ViewPropertyCompat.setScaleY(page, scaleY);
    }

    /**
     * 负责页面的移动。保证外侧的页面位置是固定的，调用ViewPagerEx#getScrollX()即可
     */
    public final void applyTranslation(View page) {
        // Offsetting by the pager's scrollX minus the page's left edge puts every page at the
        // visible left edge.
        float translationX = ((ViewPagerEx) page.getParent()).getScrollX() - page.getLeft();
        ViewPropertyCompat.setTranslationX(page, translationX);
    }

    /**
     * 负责控制固定的页面的显示和隐藏
     */
    public final void applyVisibility(View page, float position) {
        // Only a page within half a page of the centre is visible; exactly ±0.5 is hidden.
        if (position < 0.5 && position > -0.5) {
            page.setVisibility(View.VISIBLE);
        } else {
            page.setVisibility(View.INVISIBLE);
        }
    }
}
