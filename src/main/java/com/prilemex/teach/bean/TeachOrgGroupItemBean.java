/*
 * Wraps one group growth entry for a list whose rows are groups, spaces or lines, together with a
 * showUserList flag that starts false. The fields are private with plain accessors, and nothing
 * here links showUserList to viewType.
 */
package com.prilemex.teach.bean;

public class TeachOrgGroupItemBean {

    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_SPACE = 1;
    public static final int VIEW_TYPE_LINE = 2;

    /**
     * Starts at 0, which is VIEW_TYPE_GROUP, until set. In this class SPACE is 1 and LINE is 2,
     * the reverse of the other item beans here, so their constants cannot be used in place of
     * these.
     */
    private int viewType;
    /**
     * 是否展开成员名单
     */
    private boolean showUserList;

    private TeachGroupGrowthBean groupGrowthBean;

    public TeachGroupGrowthBean getGroupGrowthBean() {
        return groupGrowthBean;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isShowUserList() {
        return showUserList;
    }

    public void setGroupGrowthBean(TeachGroupGrowthBean groupGrowthBean) {
        this.groupGrowthBean = groupGrowthBean;
    }

    /**
     * Only stores the flag; it stays false for any row where this is never called.
     */
    public void setShowUserList(boolean showUserList) {
        this.showUserList = showUserList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachOrgGroupItemBean{" +
                "viewType=" + viewType +
                ", showUserList=" + showUserList +
                ", groupGrowthBean=" + groupGrowthBean +
                '}';
    }
}
