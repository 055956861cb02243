/*
 * Runs every startScroll call for the value of the duration field, which is 800 ms unless
 * setDuration changes it. Both overloads ignore any duration the caller passes, so scroll distance
 * never changes how long the animation takes.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

/**
 * 滚动时长固定的Scroller，忽略调用方传入的时长
 */
public class FixedDurationScroller2 extends Scroller {

    // 这个值是屏幕滚动一个屏幕距离所需要的时间，默认是800毫秒，这个值越大，动画的速度就越慢
    public int duration = 800;

    public FixedDurationScroller2(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The field is named through this on purpose, because the bare name here would be the
        // ignored parameter.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int durationTime) {
        this.duration = durationTime;
    }
}
