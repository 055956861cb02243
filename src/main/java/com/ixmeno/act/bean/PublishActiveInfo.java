/*
 * Describes one row of a publishing form. viewType selects the row kind from the ACTION_VIEWTYPE_*
 * and ACITON_VIEWTYPE_* codes. The other fields carry the row's title, text, hint, focus state,
 * address, options, question topic, topic part and input length limit. Nothing in the class checks
 * which fields a given viewType uses; it only stores values through plain accessors. toString
 * prints every instance field.
 */
package com.ixmeno.act.bean;

import com.base.library.db.domain.QuestionTopic;
import com.base.library.db.domain.TopicPart;

import java.util.List;

public class PublishActiveInfo {

    /**
     * Codes run from 0 to 21 plus 28, and no constant holds 22 to 27. Names do not always match
     * values: ACTION_VIEWTYPE_SWITCH_7 is 21 while ACTION_VIEWTYPE_SECTION_7 is 7, so always go by
     * the number.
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
    /**
     * The three ACITON_VIEWTYPE_* codes must be referenced exactly as spelled. 18 is declared
     * before 17 and 19, but all three values stay distinct.
     */
    public static final int ACITON_VIEWTYPE_TOPIC_TOPIC_18 = 18;
    public static final int ACITON_VIEWTYPE_TOPIC_PART_17 = 17;
    public static final int ACITON_VIEWTYPE_TOPIC_PART_19 = 19;
    public static final int ACTION_VIEWTYPE_SWITCH_20 = 20;
    public static final int ACTION_VIEWTYPE_SWITCH_7 = 21;
    public static final int ACTION_VIEWTYPE_SWITCH_28 = 28;

    private int viewType;  // 类别标识
    private String sectionTitle; // 分类栏名称
    private String content;      // 内容提示 可以为空
    private String hintText;     // 提示文字
    /**
     * Defaults to false. With setFocused and isFocused as accessors, JavaBeans naming sees a
     * property called focused, while the field itself is isFocused.
     */
    private boolean isFocused;
    private String subContent;   // 子类容提示，可以为空
    private AddressInfo addressInfo;
    private int itemType;
    /**
     * Null until set. The setter keeps the caller's list reference rather than copying it.
     */
    private List<ResourceInfoBean> optionList;  // 资源列表
    private QuestionTopic questionTopic; // 题型
    /**
     * Spelled topicPrat in the field and its accessors, so getTopicPrat and setTopicPrat are the
     * names to use.
     */
    private TopicPart topicPrat;

    /**
     * A long that reads 0 until set. No method here compares it with the length of content or any
     * other text.
     */
    private long lengthlimit;  //　限制输入的字符个数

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

    public long getLengthlimit() {
        return lengthlimit;
    }

    public List<ResourceInfoBean> getOptionList() {
        return optionList;
    }

    public QuestionTopic getQuestionTopic() {
        return questionTopic;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public TopicPart getTopicPrat() {
        return topicPrat;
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

    public void setLengthlimit(long lengthlimit) {
        this.lengthlimit = lengthlimit;
    }

    public void setOptionList(List<ResourceInfoBean> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionTopic(QuestionTopic questionTopic) {
        this.questionTopic = questionTopic;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTopicPrat(TopicPart topicPrat) {
        this.topicPrat = topicPrat;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "PublishActiveInfo{" +
                "viewType=" + viewType +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", content='" + content + '\'' +
                ", hintText='" + hintText + '\'' +
                ", isFocused=" + isFocused +
                ", subContent='" + subContent + '\'' +
                ", addressInfo=" + addressInfo +
                ", itemType=" + itemType +
                ", optionList=" + optionList +
                ", questionTopic=" + questionTopic +
                ", topicPrat=" + topicPrat +
                ", lengthlimit=" + lengthlimit +
                '}';
    }
}
