/*
 * Holds one entry whose viewType is one of the int codes declared at the top, together with a
 * section title, content, hint text, focus flag, sub content, an AddressInfo, an item type and a
 * maximum length. The codes are plain ints rather than an enum, so nothing stops viewType from
 * holding a value outside them. toString prints every field, including addressInfo through its own
 * toString.
 */
package com.prilemex.course.bean;

import com.ixmeno.act.bean.AddressInfo;

public class PublishTaskInfo {

    /**
     * The codes run from 0 through 20 with no gaps or repeats, and each name ends in its own
     * value, as in ACTION_VIEWTYPE_SWITCH_6 = 6; a new code must take an unused number or two
     * names would share one value.
     */
    public static final int ACTION_VIEWTYPE_TITLE_0 = 0;
    public static final int ACTION_VIEWTYPE_CONTENT_1 = 1;
    public static final int ACTION_VIEWTYPE_SETTING_2 = 2;
    public static final int ACTION_VIEWTYPE_SECTION_3 = 3;
    public static final int ACTION_VIEWTYPE_SELECT_4 = 4;
    public static final int ACTION_VIEWTYPE_SELECT_5 = 5;
    public static final int ACTION_VIEWTYPE_SWITCH_6 = 6;
    public static final int ACTION_VIEWTYPE_SECTION_7 = 7;
    public static final int ACTION_VIEWTYPE_SELECT_8 = 8;

    public static final int ACTION_VIEWTYPE_EMPTY_LINE_9 = 9;
    public static final int ACTION_VIEWTYPE_EMPTY_LINE_10 = 10;
    public static final int ACTION_VIEWTYPE_EMPTY_LINE_11 = 11;
    public static final int ACTION_VIEWTYPE_SECTION_12 = 12;
    public static final int ACTION_VIEWTYPE_SWITCH_13 = 13;
    public static final int ACTION_VIEWTYPE_SWITCH_14 = 14;
    public static final int ACTION_VIEWTYPE_SWITCH_15 = 15;
    public static final int ACTION_VIEWTYPE_SELECT_16 = 16;
    public static final int ACITON_VIEWTYPE_TOPIC_PART_17 = 17;
    public static final int ACITON_VIEWTYPE_TOPIC_TOPIC_18 = 18;
    public static final int ACITON_VIEWTYPE_TOPIC_PART_19 = 19;
    public static final int ACTION_VIEWTYPE_SELECT_20 = 20;

    /**
     * viewType and itemType are separate ints, and setting one leaves the other unchanged; both
     * default to 0, the same value as ACTION_VIEWTYPE_TITLE_0.
     */
    private int viewType;
    private String sectionTitle;
    private String content;

    private String hintText;
    /**
     * Exposed as isFocused and setFocused rather than getIsFocused; it defaults to false.
     */
    private boolean isFocused;

    private String subContent;
    private AddressInfo addressInfo;

    private int itemType;

    /**
     * Defaults to 0 when never set; no method here checks content against it.
     */
    private int maxLength;

    /**
     * Every field starts at its default value (null, 0 or false) until the setters fill it.
     */
    public PublishTaskInfo() {
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public String getContent() {
        return content;
    }

    public String getHintText() {
        return hintText;
    }

    public int getItemType() {
        return itemType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "PublishTaskInfo{" +
            "viewType=" + viewType +
            ", sectionTitle='" + sectionTitle + '\'' +
            ", content='" + content + '\'' +
            ", hintText='" + hintText + '\'' +
            ", isFocused=" + isFocused +
            ", subContent='" + subContent + '\'' +
            ", addressInfo=" + addressInfo +
            ", itemType=" + itemType +
            ", maxLength=" + maxLength +
            '}';
    }
}
