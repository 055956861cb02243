/*
 * Declares a chainable controller for a SmartRefresh refresh layout, where each setter returns the
 * controller and accessors expose its RefreshState and its ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutController2 {

    RefreshLayoutController2 setEnableAutoLoadMore(boolean enabled);

    RefreshLayoutController2 setEnableNestedScroll(boolean enabled);

    /**
     * The annotation marks 1.0 to 10.0 as the valid range, and lint can flag literals outside it.
     */
    RefreshLayoutController2 setHeaderMaxDragRate(@FloatRange(from = 1.0, to = 10.0) float rate);

    @NonNull RefreshState getState();

    @NonNull ViewGroup getLayout();

    /**
     * 折叠头部和底部
     */
    RefreshLayoutController2 closeHeaderOrFooter();
}
