/*
 * Holds one row of a list whose viewType marks it as a user, group or line row. It carries an
 * OrgTeachGrowthRankInfoBean and a TeachGroupGrowthBean side by side, and either may be null,
 * since each is set on its own. The showUserList flag starts false and is stored without being
 * tied to viewType here. All fields are private with plain accessors.
 */
package com.prilemex.teach.bean;

/**
 * 总体评优
 */
public class TeachOverallMeritItemBean {

    public static final int VIEW_TYPE_USER = 0;
    public static final int VIEW_TYPE_GROUP = 1;
    public static final int VIEW_TYPE_LINE = 2;

    /**
     * Is 0 by default, which is VIEW_TYPE_USER. Here LINE is 2, while in the other item beans here
     * a line is 1.
     */
    private int viewType;

    /**
     * 是否展开成员名单
     */
    private boolean showUserList;

    private OrgTeachGrowthRankInfoBean orgTeachGrowthRankInfoBean;

    private TeachGroupGrowthBean teachGroupGrowthBean;

    public OrgTeachGrowthRankInfoBean getOrgTeachGrowthRankInfoBean() {
        return orgTeachGrowthRankInfoBean;
    }

    public TeachGroupGrowthBean getTeachGroupGrowthBean() {
        return teachGroupGrowthBean;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isShowUserList() {
        return showUserList;
    }

    public void setOrgTeachGrowthRankInfoBean(OrgTeachGrowthRankInfoBean orgTeachGrowthRankInfoBean) {
        this.orgTeachGrowthRankInfoBean = orgTeachGrowthRankInfoBean;
    }

    public void setShowUserList(boolean showUserList) {
        this.showUserList = showUserList;
    }

    public void setTeachGroupGrowthBean(TeachGroupGrowthBean teachGroupGrowthBean) {
        this.teachGroupGrowthBean = teachGroupGrowthBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Lists showUserList last, after both payload beans, each of which prints through its own
     * toString or as null.
     */
    @Override
    public String toString() {
        return "TeachOverallMeritItemBean{" +
                "viewType=" + viewType +
                ", orgTeachGrowthRankInfoBean=" + orgTeachGrowthRankInfoBean +
                ", teachGroupGrowthBean=" + teachGroupGrowthBean +
                ", showUserList=" + showUserList +
                '}';
    }
}
