/*
 * Row model for a list whose row kind is chosen by viewType from the four constants, with a title,
 * a selection flag and an optional TopicBean.
 */
package com.ixmeno.attach.bean;

public class SelectExamTopicBean {
    public static final int VIEW_TYPE_LINE = 0;
    public static final int VIEW_TYPE_ENTRY = 1;
    public static final int VIEW_TYPE_TITLE = 2;
    public static final int VIEW_TYPE_TOPIC = 3;

    /**
     * Defaults to 0, which is VIEW_TYPE_LINE, so a row built without setViewType counts as a line
     * row.
     */
    private int viewType;

    private String title;

    private boolean isSelected;

    /**
     * Null until setTopic is called, so toString prints topic=null for such rows.
     */
    private TopicBean topic;

    public String getTitle() {
        return title;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "SelectExamTopicBean{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", isSelected=" + isSelected +
                ", topic=" + topic +
                '}';
    }
}
