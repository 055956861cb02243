/*
 * Carries a summary of one assigned task for display: its id, title, type, deadline and status
 * code, plus counts of students who received the task, have not read it, have not submitted it or
 * await marking. It is a plain holder with no checks, so the counts are not reconciled with each
 * other or with stuTotalNum.
 */
package com.prilemex.task.bean;

public class TaskInfoBean {
    private String taskId;//作业ID
    private String taskTitle;//作业名
    /**
     * If they are never set, taskType and taskStatues both read 0, which the codes in the field
     * comments map to a new assignment and to about to start.
     */
    private int taskType;//作业类型：0 布置新作业   1 修改作业

    private int stuTotalNum;//接收作业的学生数量
    private int stuUnreadNum;//未读作业人数
    private int stuUncommitNum;//未在截止日前提交(未交)
    /**
     * Stored as a long with no unit, range or check against the current time. taskStatues is not
     * derived from it, so the two must be set consistently by the caller.
     */
    private long taskDeadline;//作业截止时间

    private int taskStatues;//作业状态：0 即将开始 1 进行中 2 已结束

    private int stuWaitMark;//待批改人数

    public int getStuTotalNum() {
        return stuTotalNum;
    }

    public int getStuUncommitNum() {
        return stuUncommitNum;
    }

    public int getStuUnreadNum() {
        return stuUnreadNum;
    }

    public int getStuWaitMark() {
        return stuWaitMark;
    }

    public long getTaskDeadline() {
        return taskDeadline;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskStatues() {
        return taskStatues;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setStuTotalNum(int stuTotalNum) {
        this.stuTotalNum = stuTotalNum;
    }

    public void setStuUncommitNum(int stuUncommitNum) {
        this.stuUncommitNum = stuUncommitNum;
    }

    public void setStuUnreadNum(int stuUnreadNum) {
        this.stuUnreadNum = stuUnreadNum;
    }

    public void setStuWaitMark(int stuWaitMark) {
        this.stuWaitMark = stuWaitMark;
    }

    public void setTaskDeadline(long taskDeadline) {
        this.taskDeadline = taskDeadline;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatues(int taskStatues) {
        this.taskStatues = taskStatues;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
