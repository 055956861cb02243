/*
 * Stand-in for HintView of RollViewPager (com.jude.rollviewpager), which is not served. Own code written from this
 * app's callers: the page dots of a RollPagerView.
 */
package com.jude.rollviewpager;

public interface HintView {

    /** Builds {@code length} marks. */
    void initView(int length, int gravity);

    /** Marks page {@code current} as shown. */
    void setCurrent(int current);
}
