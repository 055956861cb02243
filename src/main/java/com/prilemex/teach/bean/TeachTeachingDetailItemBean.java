/*
 * One row of a teaching-detail list: viewType holds one of the eight codes declared below, next to
 * three payloads (detail, task and content). Nothing checks that the payload matching the chosen
 * code has been set.
 */
package com.prilemex.teach.bean;

public class TeachTeachingDetailItemBean {

    public static final int VIEW_TYPE_HINT = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;
    public static final int VIEW_TYPE_TITLE = 3;
    public static final int VIEW_TYPE_TIME = 4;
    public static final int VIEW_TYPE_SUBJECT = 5; // subject
    public static final int VIEW_TYPE_STUDENT_INFO = 6; // student info
    public static final int VIEW_TYPE_TASK = 7; //task


    /**
     * Starts at 0, which equals VIEW_TYPE_HINT, until setViewType is called.
     */
    private int viewType;


    /**
     * Any of these three may stay null; none is required by the class.
     */
    private TeachMetaBean detail;
    private TeachTaskBean task;
    private String content;

    public String getContent() {
        return content;
    }

    public TeachMetaBean getDetail() {
        return detail;
    }

    public TeachTaskBean getTask() {
        return task;
    }

    public int getViewType() {
        return viewType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail(TeachMetaBean detail) {
        this.detail = detail;
    }

    public void setTask(TeachTaskBean task) {
        this.task = task;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints only viewType and task, so detail and content do not appear in logs.
        return "TeachTeachingDetailItemBean{" +
                "viewType=" + viewType +
                ", task=" + task +
                '}';
    }
}
