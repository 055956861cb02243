/*
 * Row model for a task statistics list. viewType selects one of eight kinds numbered 1 to 8. A row
 * can hold any of several payloads: task, user, answer, learning record, star titles or
 * attachment. The constants use the same numbers as TaskStuDetailItemBean, but 5 to 8 stand for
 * different kinds here, so the two sets of values are not interchangeable.
 */
package com.prilemex.task.bean;

import com.base.library.bean.UserInfoBean;

public class TaskStuStatItemBean {
    public static final int VIEW_TYPE_TASK_BASE_INFO = 1; //标题
    public static final int VIEW_TYPE_TASK_USER_INFO = 2; //用户详情
    public static final int VIEW_TYPE_TASK_REMARK_INFO = 3;//点评内容
    public static final int VIEW_TYPE_TASK_ATTACHMENT_INFO = 4;//作业描述/附件内容
    public static final int VIEW_TYPE_TASK_ACHIEVEMENT_INFO = 5;//个人成就
    public static final int VIEW_TYPE_TASK_LINE = 6;//上分割线
    public static final int VIEW_TYPE_TASK_SPEC = 7;//特殊样式
    public static final int VIEW_TYPE_TASK_TIME_LIMIT = 8;//横线+时间+点评者
    /**
     * Defaults to 0, which is not one of the VIEW_TYPE constants.
     */
    private int viewType;
    private String title;
    private String desc;
    private TaskListInfoBean taskInfo;
    /**
     * Each payload stays null until its setter runs, and nothing here checks that the payloads
     * that are set match viewType.
     */
    private UserInfoBean userInfoBean;
    private UserTaskAnswerBean userAnswerBean;
    private TaskAttachmentUserLearningBean attachmentUserLearningBean;
    /**
     * Filled from TaskStarTitleBean, whose getters return null for any star level missing from the
     * parsed data.
     */
    private TaskStarTitleBean starTitleBean;
    /**
     * Set through setAttachmentInfoBean; it is separate from taskInfo and may be null even when
     * taskInfo is set.
     */
    private AttachmentInfoBean attachmentInfoBean;

    public AttachmentInfoBean getAttachmentInfoBean() {
        return attachmentInfoBean;
    }

    public void setAttachmentInfoBean(AttachmentInfoBean attachmentInfoBean) {
        this.attachmentInfoBean = attachmentInfoBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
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

    public TaskListInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskListInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public UserTaskAnswerBean getUserAnswerBean() {
        return userAnswerBean;
    }

    public void setUserAnswerBean(UserTaskAnswerBean userAnswerBean) {
        this.userAnswerBean = userAnswerBean;
    }

    public TaskAttachmentUserLearningBean getAttachmentUserLearningBean() {
        return attachmentUserLearningBean;
    }

    public void setAttachmentUserLearningBean(TaskAttachmentUserLearningBean attachmentUserLearningBean) {
        this.attachmentUserLearningBean = attachmentUserLearningBean;
    }

    public TaskStarTitleBean getStarTitleBean() {
        return starTitleBean;
    }

    public void setStarTitleBean(TaskStarTitleBean starTitleBean) {
        this.starTitleBean = starTitleBean;
    }

    @Override
    public String toString() {
        // Includes every field, so it calls toString on each nested bean and prints null for
        // payloads that were never set.
        return "TaskStuStatItemBean{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", taskInfo=" + taskInfo +
                ", userInfoBean=" + userInfoBean +
                ", userAnswerBean=" + userAnswerBean +
                ", attachmentUserLearningBean=" + attachmentUserLearningBean +
                ", starTitleBean=" + starTitleBean +
                ", attachmentInfoBean=" + attachmentInfoBean +
                '}';
    }
}
