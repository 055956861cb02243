/*
 * Pairs one ranking entry with an int view type for a grid. Unlike the list item class, it
 * declares no view type constants, so the meaning of the value is set by the code that fills it.
 */
package com.prilemex.teach.bean;

public class OrgTeachGrowthRankInfoGridItemBean {
    private int viewType;

    /**
     * Nothing here requires this to be set; it stays null until setInfoBean is called.
     */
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
        return "OrgTeachGrowthRankInfoGridItemBean{" +
                "viewType=" + viewType +
                ", infoBean=" + infoBean +
                '}';
    }
}
