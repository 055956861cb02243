/*
 * One logged study session of an attachment. It holds a time string, the study time both as
 * display text and as a count of seconds, and the list of actions taken in that session;
 * TaskAttachmentBean keeps a list of these.
 */
package com.prilemex.task.bean;

import java.util.List;

public class TaskAttachmentActionLogBean {
    private String time;
    /**
     * study_time and study_time_second are set separately. No code here derives one from the
     * other, so they agree only if the source sends matching values.
     */
    private String study_time;
    private int study_time_second;
    private List<TaskAttachmentActionsBean> actions;

    public List<TaskAttachmentActionsBean> getActions() {
        return actions;
    }

    public String getStudy_time() {
        return study_time;
    }

    public int getStudy_time_second() {
        return study_time_second;
    }

    public String getTime() {
        return time;
    }

    public void setActions(List<TaskAttachmentActionsBean> actions) {
        this.actions = actions;
    }

    public void setStudy_time(String study_time) {
        this.study_time = study_time;
    }

    public void setStudy_time_second(int study_time_second) {
        this.study_time_second = study_time_second;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TaskAttachmentActionLogBean{" +
                "time='" + time + '\'' +
                ", study_time='" + study_time + '\'' +
                ", study_time_second=" + study_time_second +
                ", actions=" + actions +
                '}';
    }
}
