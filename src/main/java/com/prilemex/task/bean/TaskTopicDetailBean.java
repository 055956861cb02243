/*
 * Pairs one PaperInfoBean topic with an int view type, both plain fields set and read through
 * getters and setters.
 */
package com.prilemex.task.bean;

public class TaskTopicDetailBean
{

    /**
     * viewType starts at 0, not VIEW_TYPE_MARK, so an item reads as this type only after
     * setViewType(VIEW_TYPE_MARK) is called.
     */
    public static int VIEW_TYPE_MARK = 1;

    private int viewType;
    private PaperInfoBean topic;


    public PaperInfoBean getTopic() {
        return topic;
    }

    public int getViewType() {
        return viewType;
    }

    public void setTopic(PaperInfoBean topic) {
        this.topic = topic;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TaskTopicDetailBean{" +
                "viewType=" + viewType +
                ", topic=" + topic +
                '}';
    }
}
