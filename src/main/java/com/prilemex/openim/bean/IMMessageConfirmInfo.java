/*
 * Holds the texts for one message confirmation view: a user avatar and names, a section with
 * content and time, a source with content, and the labels of a confirm and a refuse action. All of
 * it is plain mutable state with getters, setters and a toString. Six int constants numbered 0 to
 * 5 sit beside an int viewType, but no method here ties the two together.
 */
package com.prilemex.openim.bean;

/**
 * im-model中消息操作类型
 */

public class IMMessageConfirmInfo {
    /**
     * Each constant equals its own suffix, so ACTION_VIEWTYPE_3 is 3; code using them reads the
     * same as code using the raw numbers 0 to 5.
     */
    public static final int ACTION_VIEWTYPE_0 = 0;
    public static final int ACTION_VIEWTYPE_1 = 1;
    public static final int ACTION_VIEWTYPE_2 = 2;
    public static final int ACTION_VIEWTYPE_3 = 3;
    public static final int ACTION_VIEWTYPE_4 = 4;
    public static final int ACTION_VIEWTYPE_5 = 5;


    /**
     * A new instance has viewType 0, which matches ACTION_VIEWTYPE_0 until setViewType is called;
     * setViewType accepts any int, including values outside 0 to 5.
     */
    private int viewType;
    private String avatar;
    private String userName;
    private String userSource;
    private String section;
    private String sectionContent;
    /**
     * sectionTime is kept as text, so any formatting must happen before it is set.
     */
    private String sectionTime;
    private String sourceName;
    private String sourceContent;
    /**
     * confirmText and refuseText are separate strings with no defaults, so both stay null unless
     * set.
     */
    private String confirmText;
    private String refuseText;

    public String getAvatar() {return avatar;}
    public String getConfirmText() {return confirmText;}
    public String getRefuseText() {return refuseText;}
    public String getSection() {return section;}
    public String getSectionContent() {return sectionContent;}
    public String getSectionTime() {return sectionTime;}
    public String getSourceContent() {return sourceContent;}
    public String getSourceName() {return sourceName;}
    public String getUserName() {return userName;}
    public String getUserSource() {return userSource;}
    public int getViewType() {return viewType;}

    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setConfirmText(String confirmText) { this.confirmText = confirmText; }
    public void setRefuseText(String refuseText) { this.refuseText = refuseText; }
    public void setSection(String section) { this.section = section; }
    public void setSectionContent(String sectionContent) {this.sectionContent = sectionContent;}
    public void setSectionTime(String sectionTime) { this.sectionTime = sectionTime; }
    public void setSourceContent(String sourceContent) {this.sourceContent = sourceContent; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserSource(String userSource) { this.userSource = userSource; }
    public void setViewType(int viewType) { this.viewType = viewType;}

    /**
     * Prints every instance field but not the static constants; unset strings show as 'null'
     * inside single quotes.
     */
    @Override
    public String toString() {
        return "IMMessageConfirmInfo{" +
                "viewType=" + viewType +
                ", avatar='" + avatar + '\'' +
                ", userName='" + userName + '\'' +
                ", userSource='" + userSource + '\'' +
                ", section='" + section + '\'' +
                ", sectionContent='" + sectionContent + '\'' +
                ", sectionTime='" + sectionTime + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", sourceContent='" + sourceContent + '\'' +
                ", confirmText='" + confirmText + '\'' +
                ", refuseText='" + refuseText + '\'' +
                '}';
    }
}
