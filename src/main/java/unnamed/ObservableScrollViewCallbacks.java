/*
 * Callbacks for scroll position changes, for touch-down events and for changes of scroll state.
 */
package unnamed;

import com.base.library.greendroid.observablescrollview.ScrollState;

public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onScrollStateChanged(ScrollState scrollState);

}
