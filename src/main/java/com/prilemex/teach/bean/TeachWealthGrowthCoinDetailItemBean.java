/*
 * A growth-coin detail row: viewType holds 0 (VIEW_TYPE_TOP) or 1 (VIEW_TYPE_EVALUATION), next to
 * public data fields set directly. There are no accessors or toString.
 */
package com.prilemex.teach.bean;

public class TeachWealthGrowthCoinDetailItemBean {
    public static final int VIEW_TYPE_TOP = 0;
    public static final int VIEW_TYPE_EVALUATION = 1;

    /**
     * Starts at 0, which equals VIEW_TYPE_TOP, until it is assigned.
     */
    public int viewType;
    public TeachStudentWealthCurrencyInfoBySerialBean teachStudentWealthCurrencyInfoBySerialBean;
    public String usedLogo;
    public String usedName;
    public String usedClass;
    public long backCode;
}
