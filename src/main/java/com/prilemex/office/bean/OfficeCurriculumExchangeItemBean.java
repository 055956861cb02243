/*
 * Pairs a viewType, one of VIEW_TYPE_INFO 0, VIEW_TYPE_LINE 1 or VIEW_TYPE_SPACE 2, with a
 * CurriculumAdjustmentLogBean; toString prints both.
 */
package com.prilemex.office.bean;

public class OfficeCurriculumExchangeItemBean {
    public final static int VIEW_TYPE_INFO = 0;
    public final static int VIEW_TYPE_LINE = 1;
    public final static int VIEW_TYPE_SPACE = 2;
    public int viewType;
    public CurriculumAdjustmentLogBean info;

    @Override
    public String toString() {
        return "OfficeCurriculumExchangeItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                '}';
    }
}
