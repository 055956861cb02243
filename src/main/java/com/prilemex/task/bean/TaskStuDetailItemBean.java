/*
 * Row model for a task detail list. viewType picks one of eight row kinds numbered 1 to 8, and
 * title, desc, taskInfo and attachmentInfo hold the row's data.
 */
package com.prilemex.task.bean;

public class TaskStuDetailItemBean {
    public static final int VIEW_TYPE_TASK_BASE_INFO = 1; //标题
    public static final int VIEW_TYPE_TASK_USER_INFO = 2; //用户详情
    public static final int VIEW_TYPE_TASK_REMARK_INFO = 3;//点评内容
    public static final int VIEW_TYPE_TASK_ATTACHMENT_INFO = 4;//作业描述
    public static final int VIEW_TYPE_TASK_ATTACHMENT_ITEM = 5;//资源
    public static final int VIEW_TYPE_TASK_ATTACHMENT_ACHIEVEMENT = 6;//个人成就
    public static final int VIEW_TYPE_TASK_FINISH = 7;//优秀作业
    public static final int VIEW_TYPE_TASK_REPLUSE_INFO = 8;//点评内容集合
    /**
     * Defaults to 0, which matches none of the VIEW_TYPE constants, so a row whose viewType was
     * never set belongs to no kind.
     */
    private int viewType;

    private String title;
    private String desc;
    /**
     * Null until setTaskInfo is called; attachmentInfo stays null in the same way until
     * setAttachmentInfo is called.
     */
    private TaskListInfoBean taskInfo;
    private AttachmentInfoBean attachmentInfo;

    public TaskListInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskListInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public AttachmentInfoBean getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(AttachmentInfoBean attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints all five fields and calls toString on the nested beans.
        return "TaskStuDetailItemBean{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", taskInfo=" + taskInfo +
                ", attachmentInfo=" + attachmentInfo +
                '}';
    }
}
