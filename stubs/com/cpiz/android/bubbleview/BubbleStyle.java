/*
 * Stand-in for BubbleStyle of the BubbleView library (com.cpiz.android.bubbleview), which is not served.
 * Own code written from this app's callers: only the arrow directions they name.
 */
package com.cpiz.android.bubbleview;

public interface BubbleStyle {

    /** Side of the bubble the arrow sticks out of; Up points at a view above the bubble. */
    enum ArrowDirection {
        None, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection direction);

    /** Where along its side the arrow's tip sits, in pixels from the bubble's left (or top) edge. */
    void setArrowPosition(float position);
}
