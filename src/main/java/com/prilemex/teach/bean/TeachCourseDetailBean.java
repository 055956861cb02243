/*
 * Course detail response that combines the course metadata in detail with its playback list and
 * published task list, each exposed through a getter and a setter.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class TeachCourseDetailBean {
    private TeachMetaBean detail;
    /**
     * Both lists are stored and returned as given, so callers share the same list objects, and a
     * list that was never set stays null.
     */
    private List<TeachPlaybackBean> playback;
    private List<TeachTaskBean> published_task_list;

    public TeachMetaBean getDetail() {
        return detail;
    }

    public List<TeachPlaybackBean> getPlayback() {
        return playback;
    }

    public List<TeachTaskBean> getPublished_task_list() {
        return published_task_list;
    }

    public void setDetail(TeachMetaBean detail) {
        this.detail = detail;
    }

    public void setPlayback(List<TeachPlaybackBean> playback) {
        this.playback = playback;
    }

    public void setPublished_task_list(List<TeachTaskBean> published_task_list) {
        this.published_task_list = published_task_list;
    }

    @Override
    public String toString() {
        return "TeachCourseDetailBean{" +
                "detail=" + detail +
                ", playback=" + playback +
                ", published_task_list=" + published_task_list +
                '}';
    }
}
