/*
 * Describes one row of a question topic list. It holds an int viewType from the nine codes
 * ACTION_VIEWTYPE_0 to ACTION_VIEWTYPE_8, section title, content and sub content texts, an item
 * type, a focus flag and a topic count. Each field has a plain getter and setter, and no method
 * checks that viewType lies in 0 to 8.
 */
package com.ixmeno.act.bean;

public class QuestionTopicInfo {

    public static final int ACTION_VIEWTYPE_0 = 0;
    public static final int ACTION_VIEWTYPE_1 = 1;
    public static final int ACTION_VIEWTYPE_2 = 2;
    public static final int ACTION_VIEWTYPE_3 = 3;
    public static final int ACTION_VIEWTYPE_4 = 4;
    public static final int ACTION_VIEWTYPE_5 = 5;
    public static final int ACTION_VIEWTYPE_6 = 6;
    public static final int ACTION_VIEWTYPE_7 = 7;
    public static final int ACTION_VIEWTYPE_8 = 8;

    private int viewType;
    private String sectionTitle; // 分类栏名称
    private String content;      // 内容提示 可以为空
    private String subContent;   // 子类容提示，可以为空
    private int itemType;
    private boolean isFocused;
    /**
     * A long that reads 0 until set. It is stored independently of any list, so nothing keeps it
     * in step with an actual number of topics.
     */
    private long topicNum;

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public long getTopicNum() {
        return topicNum;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTopicNum(long topicNum) {
        this.topicNum = topicNum;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints only viewType, sectionTitle, content and subContent. itemType, isFocused and
        // topicNum are left out of the output.
        return "QuestionTopicInfo{" +
                "viewType=" + viewType +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", content='" + content + '\'' +
                ", subContent='" + subContent + '\'' +
                '}';
    }
}
