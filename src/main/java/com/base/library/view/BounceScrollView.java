/*
 * Makes a ScrollView rubber-band when its content is scrolled to the top or bottom. During a drag,
 * finger moves shift the first child by two thirds of the drag and stretch an optional head view.
 * Releasing the finger, or pulling far enough, snaps both back. touchEvent drives the drag and
 * saves the original bounds in contentRect and headRect, and resetPosition restores them and
 * clears the saved bounds. A BounceCallback receives onStart on the first move, onPull with the
 * content's top, and onRefresh after each snap back that touchEvent triggers.
 */
package com.base.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    public View contentView;
    public View headView;
    /**
     * 列表一开始状态
     */
    public Rect contentRect = new Rect();
    /**
     * The head view's bounds before the drag. An empty rect means they have not been captured yet;
     * they are filled on the first shifted move and cleared by resetPosition.
     */
    public Rect headRect = new Rect();
    /**
     * The finger's Y on the previous move event, in this view's coordinates. It is stale at the
     * start of a new gesture, which is why the first move ignores it.
     */
    public int lastY;

    public BounceCallback callBack;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is ever shifted. With no child, contentView stays null and
            // touchEvent never runs.
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
            // Bounce handling runs first and the event still goes to ScrollView, so normal
            // scrolling continues alongside the shift.
            touchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True until the first move of a gesture. It is set again on release and by resetPosition.
     */
    public boolean firstMove = true;

    /**
     * 处理手势事件
     */
    public final void touchEvent(MotionEvent event) {
        int action = event.getAction();
        int currentY = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                firstMove = true;
                // A non-empty contentRect means the content was shifted during this gesture, so
                // only then is it snapped back and onRefresh reported.
                if (!contentRect.isEmpty()) {
                    if (!isBouncing) {
                        isBouncing = true;
                        resetPosition();
                        if (callBack != null) callBack.onRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = currentY - lastY;
                if (firstMove) {
                    // ACTION_DOWN is not handled, so lastY still holds the previous gesture's
                    // position. Zeroing dy here avoids a jump by that stale distance.
                    dy = 0;
                    firstMove = false;
                    if (callBack != null) callBack.onStart();
                }
                lastY = currentY;
                if (isNeedMove()) {
                    // The shift is damped: dy 30 gives 20, and dy -4 gives -2 because integer
                    // division truncates toward zero.
                    int dis = dy * 2 / 3;
                    if (contentRect.isEmpty()) {
                        // The rest position is captured once, before the first shift, so
                        // resetPosition has a target.
                        contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    contentView.layout(contentView.getLeft(), contentView.getTop() + dis, contentView.getRight(), contentView.getBottom() + dis);
                    if (headView != null) {
                        if (headRect.isEmpty()) {
                            headRect.set(headView.getLeft(), headView.getTop(), headView.getRight(), headView.getBottom());
                        }
                        // Only the head's bottom moves, so the head grows or shrinks by dis
                        // instead of sliding.
                        headView.layout(headView.getLeft(), headView.getTop(), headView.getRight(), headView.getBottom() + dis);
                    }

                    // Pulling down far enough snaps back at once without waiting for release. This
                    // branch resets only when a callback is set.
                    if (isPulledOut(dy)) {
                        if (callBack != null && !isBouncing) {
                            isBouncing = true;
                            resetPosition();
                            callBack.onRefresh();
                        }
                    } else {
                        if (callBack != null) callBack.onPull(contentView.getTop());
                    }
                }
                break;
            default:
                break;
        }
    }

    public final boolean isPulledOut(int dy) {
        // True only while moving down and once the content's top lies below this view's full
        // height. For example, in an 800-pixel-high view the top must pass 800.
        return dy > 0 && contentView.getTop() > getHeight();
    }

    public boolean isBouncing = false;
    public ValueAnimator headAnimator;

    /**
     * 闭合布局位置
     */
    public final void resetPosition() {
        // The content is laid back out at once. The 200 ms animation, kept after it ends, covers
        // the visual move from the dragged top.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
        anim.setDuration(200);
        anim.setFillAfter(true);
        contentView.startAnimation(anim);

        contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        // Emptying the saved rect marks that no shift is in progress, so the next drag captures
        // fresh bounds.
        contentRect.setEmpty();

        if (headView != null) {
            headAnimator = ValueAnimator.ofInt(headView.getBottom(), headRect.bottom);
            headAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animValue = (Integer) headAnimator.getAnimatedValue();
                    // Each frame writes the animated value, which runs from the head's current
                    // bottom to its saved bottom, into the layout height.
                    headView.getLayoutParams().height = animValue;
                    headView.requestLayout();
                }
            });
            headAnimator.setDuration(200);
            headAnimator.start();
            headView.layout(headRect.left, headRect.top, headRect.right, headRect.bottom);
            headRect.setEmpty();
        }
        firstMove = true;

        // Cleared before returning, so isBouncing is already false by the time onRefresh runs.
        isBouncing = false;

    }

    public void setCallBack(BounceCallback scrollCallBack) {
        callBack = scrollCallBack;
    }

    /**
     * 是否需要移动布局
     */
    public boolean isNeedMove() {
        int contentHeight = contentView.getMeasuredHeight();
        int viewHeight = getHeight();
        int scrollY = getScrollY();
        // True at the very top or exactly at the bottom scroll limit. For example, a 1500-high
        // child in a 1000-high view is at the bottom when scrollY is 500.
        return scrollY == 0 || scrollY == contentHeight - viewHeight;
    }

    public static interface BounceCallback {

        void onStart();

        void onPull(int pullDistance);

        void onRefresh();
    }
}
