/*
 * Extends NestedScrollingParent with overloads that add a type argument to the start, accept,
 * stop, scroll and pre-scroll callbacks.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollParent extends androidx.core.view.NestedScrollingParent {

    boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
                                int axes, int type);

    void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
                                int axes, int type);

    void onStopNestedScroll(@NonNull View child, int type);


    void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * consumed is an output: the parent writes the x and y distance it used into consumed[0] and
     * consumed[1].
     */
    void onNestedPreScroll(@NonNull View target, int dx, int dy,
                           @NonNull int[] consumed, int type);
}
