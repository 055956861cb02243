/*
 * Wraps one ranking entry with a view type, which is meant to be one of the three constants below,
 * so that a single list can hold different kinds of rows.
 */
package com.prilemex.teach.bean;

public class OrgTeachGrowthRankInfoListItemBean {
    /**
     * The constants are 0, 1 and 2. setViewType does not check its argument against them, and a
     * new instance starts at 0, which is VIEW_TYPE_INFO, even while infoBean is still null.
     */
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    private int viewType;

    private OrgTeachGrowthRankInfoBean infoBean;

    public OrgTeachGrowthRankInfoBean getInfoBean() {
        return infoBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setInfoBean(OrgTeachGrowthRankInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "OrgTeachGrowthRankInfoListItemBean{" +
                "viewType=" + viewType +
                ", infoBean=" + infoBean +
                '}';
    }
}
