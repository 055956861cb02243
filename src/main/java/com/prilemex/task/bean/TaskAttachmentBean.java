/*
 * Describes one task attachment: its type, id, web app URL, finish status, name, summary lines and
 * the action logs recorded for it. It is the top of a three-level chain: attachment, then
 * TaskAttachmentActionLogBean entries, then their TaskAttachmentActionsBean items. toString prints
 * the whole chain through each list's own toString.
 */
package com.prilemex.task.bean;

import java.util.List;

public class TaskAttachmentBean {
    private int type;
    private String id;
    private String webapp_url;
    /**
     * An int that stays 0 when never set, so a missing value reads the same as a 0 that was sent.
     */
    private int finish_status;
    private String name;
    /**
     * summary is a list of separate lines rather than one text, and it is null, not empty, until
     * set.
     */
    private List<String> summary;
    private List<TaskAttachmentActionLogBean> actions;

    public List<TaskAttachmentActionLogBean> getActions() {
        return actions;
    }

    public int getFinish_status() {
        return finish_status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setActions(List<TaskAttachmentActionLogBean> actions) {
        this.actions = actions;
    }

    public void setFinish_status(int finish_status) {
        this.finish_status = finish_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(List<String> summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    @Override
    public String toString() {
        return "TaskAttachmentBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", finish_status=" + finish_status +
                ", name='" + name + '\'' +
                ", summary=" + summary +
                ", actions=" + actions +
                '}';
    }
}
