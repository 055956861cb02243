package com.prilemex.user.activity.bean;

/**
 * AccountItemInfo, as the server sends it (field names are the JSON keys).
 */
public class AccountItemInfo {
    private int viewType;
    private int itemType;
    private String sectionTitle;
    private String sectionSubContent;
    private int resLeftId;
    private int resRightId;
    private String childUserName;
    private String childUserLogo;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getSectionSubContent() {
        return sectionSubContent;
    }

    public void setSectionSubContent(String sectionSubContent) {
        this.sectionSubContent = sectionSubContent;
    }

    public int getResLeftId() {
        return resLeftId;
    }

    public void setResLeftId(int resLeftId) {
        this.resLeftId = resLeftId;
    }

    public int getResRightId() {
        return resRightId;
    }

    public void setResRightId(int resRightId) {
        this.resRightId = resRightId;
    }

    public String getChildUserName() {
        return childUserName;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public String getChildUserLogo() {
        return childUserLogo;
    }

    public void setChildUserLogo(String childUserLogo) {
        this.childUserLogo = childUserLogo;
    }
}
