/*
 * Stand-in for SeekBar (one thumb of a RangeSeekBar) of RangeSeekBar (com.jaygoo.widget), which is not served.
 * Own code written from this app's callers, which use the library's shrunk name s() for the thumb's value.
 */
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar mParent;

    SeekBar(RangeSeekBar parent) {
        mParent = parent;
    }

    /** The thumb's value, between the bar's minimum and maximum. */
    public float s() {
        return mParent.getProgress();
    }
}
