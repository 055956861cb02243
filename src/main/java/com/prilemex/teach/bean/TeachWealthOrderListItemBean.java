/*
 * A cart or order row with two independent codes: viewMode (3 or 4) and viewType (0 to 2). It also
 * holds a checked flag, a name and two optional beans, all public and set directly.
 */
package com.prilemex.teach.bean;

public class TeachWealthOrderListItemBean {

    /**
     * The mode codes 3 and 4 do not overlap the view-type codes 0 to 2, so the two numbers can be
     * set independently without clashing.
     */
    public static final int VIEW_MODE_CAT = 3;
    public static final int VIEW_MODE_ORDER = 4;

    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;


    /**
     * Starts as VIEW_TYPE_INFO, while viewMode starts at 0, which matches neither mode code until
     * it is assigned.
     */
    public int viewType = VIEW_TYPE_INFO;
    public int viewMode;
    public boolean isChecked = false;
    public String name;
    /**
     * Either bean may be null; nothing here ties one or the other to viewMode.
     */
    public TeachStudentWealthCommodityCartGoodsListBean mCartGoodsListBean;
    public TeachStudentWealthPhysicalGoodsOrderListBean mGoodsOrderListBean;

    @Override
    public String toString() {
        return "TeachWealthOrderListItemBean{" +
                "viewType=" + viewType +
                ", viewMode=" + viewMode +
                ", isChecked=" + isChecked +
                ", name='" + name + '\'' +
                ", mCartGoodsListBean=" + mCartGoodsListBean +
                ", mGoodsOrderListBean=" + mGoodsOrderListBean +
                '}';
    }
}
