/*
 * Row model for a group growth list. viewType takes one of the VIEW_TYPE constants (0 info, 1
 * line, 2 space), and userViewType takes one of the USER_VIEW_TYPE constants (0 grid, 1 list).
 * Both are plain ints with no checks, so a new instance starts as an info row in grid layout, with
 * showUser false and groupInfo null.
 */
package com.prilemex.teach.bean;

public class TeachGroupGrowthListItemBean {

    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    public static final int USER_VIEW_TYPE_GRID = 0;
    public static final int USER_VIEW_TYPE_LIST = 1;

    private int viewType;
    private int userViewType;
    /**
     * showUser stays false until setShowUser(true) is called.
     */
    private boolean showUser;
    private TeachGroupGrowthBean groupInfo;

    public TeachGroupGrowthBean getGroupInfo() {
        return groupInfo;
    }

    public int getUserViewType() {
        return userViewType;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isShowUser() {
        return showUser;
    }

    public void setGroupInfo(TeachGroupGrowthBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setShowUser(boolean showUser) {
        this.showUser = showUser;
    }

    public void setUserViewType(int userViewType) {
        this.userViewType = userViewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachGroupGrowthListItemBean{" +
                "viewType=" + viewType +
                ", userViewType=" + userViewType +
                ", showUser=" + showUser +
                ", groupInfo=" + groupInfo +
                '}';
    }
}
