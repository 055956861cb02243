package unnamed;

import android.graphics.Rect;

import java.util.List;

/**
 * The indicator of a page navigator (a view drawn under the titles): told where the titles are and how the pager
 * moves, so it can follow the selected title.
 */
public interface IndicatorView {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds, in the navigator's coordinates, one per page. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
