/*
 * Contract for driving a pull-to-refresh layout. It covers setting or resetting its RefreshState,
 * animating the spinner to an offset, and setting the header height, inset and components. It also
 * turns refresh on or off and sets a component's offset. The setters return the controller itself
 * so calls can be chained, animateSpinner hands back its ValueAnimator, and getLayout returns a
 * separate RefreshLayoutController2.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutController {

    /**
     * 设置刷新状态
     *
     * @param state 刷新状态
     */
    RefreshLayoutController setState(@NonNull RefreshState state);

    RefreshLayoutController resetState();

    /**
     * 动画到指定的偏移量
     *
     * @param endSpinner 结束偏移量
     * @return ValueAnimator
     */
    ValueAnimator animateSpinner(int endSpinner);



    /**
     * 设置头部高度
     *
     * @param height 指定头部高度
     */
    RefreshLayoutController setHeaderHeight(int height);

    /**
     * 设置开启或关闭下拉刷新
     *
     * @param enabled 是否开启
     */
    RefreshLayoutController setEnableRefresh(boolean enabled);

    RefreshLayoutController setHeaderInset(int header, boolean showNow);

    RefreshLayoutController setHeaderComponent(@NonNull RefreshComponent headerTranslation, boolean showNow);

    RefreshLayoutController setFooterComponent(@NonNull RefreshComponent footerFollowWhenNoMoreData);

    @NonNull
    RefreshLayoutController2 getLayout();

    RefreshLayoutController setComponentOffset(@NonNull RefreshComponent component, int offset);
}
