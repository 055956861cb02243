/*
 * Sets a child's alpha from the vertical position of a RecyclerView sibling. The first change
 * callback fixes the range as the list's top minus the child's height. Each later callback maps
 * the current gap onto alpha as 1 - gap / range.
 */
package com.prilemex.task.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the child out as the RecyclerView below it scrolls up.
 */
public class TaskWeiKeSuFilterBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Zero means not yet measured, so a range that computes to 0 is taken again on the next
     * callback.
     */
    public float scrollRange;

    public TaskWeiKeSuFilterBehavior() {
        super();
    }

    public TaskWeiKeSuFilterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof RecyclerView) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (scrollRange == 0) {
            scrollRange = dependency.getY() - child.getHeight();
        }
        // Example: the first callback has list y 400 and child height 100, giving range 300 and
        // alpha 0. At y 250 the gap is 150 and alpha is 0.5. Below y 100 the gap clamps to 0 and
        // alpha is 1.
        float childY = dependency.getY() - child.getHeight();
        if (childY < 0) childY = 0f;
        child.setAlpha(1 - (childY) / scrollRange);
        return true;
    }

}
