/*
 * Lets one list row slide left to uncover a delete button behind it, and reports row clicks and
 * delete taps to a DeleteClickListener. Each press finds the row under the finger and caches its
 * holder's layout and delete view. Moves then scroll that layout between zero and the button
 * width. The release picks open or closed from fling speed or position and animates there with the
 * Scroller. computeScroll runs that animation and, when it ends, turns the settling states into
 * IDLE or PRESSED. A press while a row is open or still settling does nothing but close it.
 */
package com.ixmeno.attach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DeleteClickListener;
import unnamed.ItemViewHolder;

/**
 * tips：侧滑菜单效果
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    public Scroller scroller;
    public VelocityTracker velocityTracker;//手势速度管理
    /**
     * Point of the previous event, updated at the end of every touch event and not only on the
     * press; each move delta is measured from it.
     */
    public int downX;
    public int downY;
    /**
     * True while the list itself is being dragged, as set in onScrollStateChanged; a release
     * during such a drag is not taken as a click.
     */
    public boolean isDragging;
    /**
     * Set once a move is mostly horizontal; cleared on release when a row was found.
     */
    public boolean swiping;
    /**
     * Set when a release starts the settle animation, so computeScroll finalizes swipeState only
     * once, when that animation finishes.
     */
    public boolean settling;
    public int touchedPosition;
    public LinearLayout contentLayout;
    public TextView deleteButton;
    public DeleteClickListener deleteListener;
    /**
     * Read from the button's width on each press; it caps how far the row can scroll open.
     */
    public int deleteWidth;
    public Context context;
    /**
     * 用户动作的四个等级
     */
    public int swipeState;
    private static final int SWIPE_STATE_IDLE = 0;   //什么都没有
    private static final int SWIPE_STATE_LEFT = 1;  //右边菜单恢复 关闭菜单
    private static final int SWIPE_STATE_RIGHT = 2;  //显示删除按钮
    private static final int SWIPE_STATE_PRESSED = 3;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        scroller = new Scroller(context, new LinearInterpolator());
        // Obtained here and again on reattach, and recycled in onDetachedFromWindow.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the cached row to the Scroller's current offset, then invalidates to
        // request the next frame.
        if (scroller.computeScrollOffset()) {
            contentLayout.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (settling) {
            settling = false;
            if (swipeState == SWIPE_STATE_LEFT) {
                swipeState = SWIPE_STATE_IDLE;
            }
            if (swipeState == SWIPE_STATE_RIGHT) {
                swipeState = SWIPE_STATE_PRESSED;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        velocityTracker.recycle();
        velocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isDragging = (state == SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event is fed to the tracker so the release can read the fling velocity.
        velocityTracker.addMovement(e);//记录触摸信息
        int x = (int) e.getX();
        int y = (int) e.getY();
        //处理事件流
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press in any state other than idle ends here. An open row is animated shut
                // from its current offset, and a row still settling is left alone. Returning false
                // without calling super keeps this press from starting anything else in the list.
                if (swipeState != SWIPE_STATE_IDLE) {
                    if (swipeState == SWIPE_STATE_PRESSED) {//菜单已展开，则收回
                        scroller.startScroll(contentLayout.getScrollX(), 0, -deleteWidth, 0, 200);
                        invalidate();
                        swipeState = SWIPE_STATE_IDLE;
                    }
                    return false;
                }

                View child = findChildViewUnder(x, y);
                if (child == null) {
                    return false;
                }

                // Every row holder must be an ItemViewHolder because of this cast; its layout is
                // the part that slides and delete is the button beneath it.
                ItemViewHolder viewHolder = (ItemViewHolder) getChildViewHolder(child);
                contentLayout = viewHolder.layout;
                touchedPosition = viewHolder.getAdapterPosition();//选中
                if (contentLayout != null) {
                    deleteButton = viewHolder.delete;
                    deleteWidth = deleteButton.getWidth();//删除按钮的宽度
                    //删除按钮事件
                    deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDeleteListener(ItemRemoveRecyclerView.this)
                                    .onDeleteClick(getTouchedPosition(ItemRemoveRecyclerView.this));
                            getContentLayout(ItemRemoveRecyclerView.this).scrollTo(0, 0);
                            setSwipeState(ItemRemoveRecyclerView.this, SWIPE_STATE_IDLE);
                        }
                    });
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A positive deltaX means the finger moved left since the previous event, which
                // scrolls the row further open.
                int deltaX = downX - x;//移动距离
                int deltaY = downY - y;
                // 如果为null就不能滚动
                if (contentLayout != null) {
                    //这里的contentLayout 就是选中的itemview
                    int originScrollX = contentLayout.getScrollX();
                    // Only mostly horizontal steps slide the row; vertical steps are left to the
                    // list.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        swiping = true;//横向滑动
                        // The result is clamped to 0..deleteWidth: with a width of 200 and an
                        // offset of 150, an 80 px step gives 230, so the row is pinned at 200. The
                        // early returns skip super and the downX/downY update, so the next delta
                        // is measured from the last recorded point.
                        int targetScrollX = originScrollX + deltaX;
                        if (targetScrollX <= 0) {//不可向左拖动
                            contentLayout.scrollTo(0, 0);
                            return true;
                        }
                        if (targetScrollX >= deleteWidth) {
                            contentLayout.scrollTo(deleteWidth, 0);//右滑最多到底
                            return true;
                        }
                        //正常滑动更新
                        contentLayout.scrollBy(deltaX, 0);//手指滑动发生的位移
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no swipe and no list drag, a release (not a cancel) counts as a click.
                // contentLayout may be null here.
                if (e.getAction() == MotionEvent.ACTION_UP && !swiping && !isDragging) {//本次不属于滑动，判定为单击事件
                    if (deleteListener != null) {
                        deleteListener.onItemClick(contentLayout, touchedPosition);
                    }
                }

                if (contentLayout != null) {
                    swiping = false;
                    velocityTracker.computeCurrentVelocity(1000);//计算当前的滑动速度 ，每隔1000ms 的移动速度
                    float xVelocity = velocityTracker.getXVelocity();
                    float yVelocity = velocityTracker.getYVelocity();
                    int originScrollX = contentLayout.getScrollX();
                    int dx;
                    // A clear horizontal fling decides by direction: a leftward fling of 100 px/s
                    // or more opens the row, and a rightward one closes it, whatever the offset.
                    if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                        if (xVelocity <= -100) {
                            dx = deleteWidth - originScrollX;
                            swipeState = SWIPE_STATE_RIGHT;
                        } else if (xVelocity > 100) {
                            dx = -originScrollX;
                            swipeState = SWIPE_STATE_LEFT;
                        } else {
                            dx = 0;
                        }

                    } else {
                        // Otherwise the offset decides. With a width of 200, an offset of 120
                        // passes the half mark of 100 and opens by 80, while an offset of 60
                        // closes by -60.
                        if (originScrollX >= deleteWidth / 2) {
                            dx = deleteWidth - originScrollX;
                            swipeState = SWIPE_STATE_RIGHT;
                        } else if (originScrollX >= deleteWidth / 2) {
                            dx = 0;
                        } else {
                            dx = -originScrollX;
                            swipeState = SWIPE_STATE_LEFT;
                        }
                    }
                    // The animation starts from the current offset and runs 200 ms. Clearing the
                    // tracker keeps this gesture's samples out of the next one.
                    scroller.startScroll(originScrollX, 0, dx, 0, 200);//开始滑动
                    settling = true;
                    invalidate();
                    velocityTracker.clear();
                }
                break;

            default:
                break;
        }

        //记录上次触摸事件发生点
        downX = x;
        downY = y;
        // Calling super keeps normal list scrolling working for this event.
        return super.onTouchEvent(e);
    }

    /**
     * These static accessors read or write the given view's fields; the delete click handler uses
     * them.
     */
    public static LinearLayout getContentLayout(ItemRemoveRecyclerView view) {
        return view.contentLayout;
    }

    public static DeleteClickListener getDeleteListener(ItemRemoveRecyclerView view) {
        return view.deleteListener;
    }

    public static int getTouchedPosition(ItemRemoveRecyclerView view) {
        return view.touchedPosition;
    }

    public static void setSwipeState(ItemRemoveRecyclerView view, int swipeState) {
        view.swipeState = swipeState;
    }

    /**
     * The same listener receives row clicks from onTouchEvent and delete taps from the button.
     */
    public void setOnItemClickListener(DeleteClickListener listener) {
        this.deleteListener = listener;
    }

}
