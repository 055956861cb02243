/*
 * Plain mutable holder for one account or access list row: a view type, several text fields, a
 * left-side resource id, and focus and lock flags. Nothing is checked; each setter stores its
 * value and each getter returns it.
 */
package com.prilemex.user.activity.bean;

public class AccountAccessInfo {

    private int viewType;//ViewType
    private String content;//文本
    private String hintText;//提示文本
    private String hintText1;
    private String subContent;
    private String time;
    /**
     * Resource id as an int; it is 0 until set.
     */
    private int resLeftId;
    private boolean isFocused;
    private boolean isLock;

    /**
     * Named values for viewType. setViewType does not check against them, and a new instance
     * starts at 0, the same as ACTION_VIEWTYPE_0.
     */
    public static final int ACTION_VIEWTYPE_0 = 0;
    public static final int ACTION_VIEWTYPE_1 = 1;
    public static final int ACTION_VIEWTYPE_2 = 2;
    public static final int ACTION_VIEWTYPE_3 = 3;
    public static final int ACTION_VIEWTYPE_4 = 4;
    public static final int ACTION_VIEWTYPE_5 = 5;

    public String getContent() {
        return content;
    }

    public String getHintText() {
        return hintText;
    }

    public String getHintText1() {
        return hintText1;
    }

    public int getResLeftId() {
        return resLeftId;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTime() {
        return time;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setHintText1(String hintText1) {
        this.hintText1 = hintText1;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setResLeftId(int resLeftId) {
        this.resLeftId = resLeftId;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints only viewType, content and hintText, so objects that differ in other fields can
        // print the same.
        return "AccountAccessInfo{" +
                "viewType=" + viewType +
                ", content='" + content + '\'' +
                ", hintText='" + hintText + '\'' +
                '}';
    }
}
