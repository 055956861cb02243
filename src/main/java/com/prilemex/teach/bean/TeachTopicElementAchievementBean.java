/*
 * Holds one achievement record with public ids, text fields, counters, and a nested user and
 * resource. The fields are read and written directly, and toString renders all of them for
 * logging.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

/**
 * 题海接口的achievement结构体
 */
public class TeachTopicElementAchievementBean {
    /**
     * Each id is a plain long that starts at 0 when it is not supplied.
     */
    public long id;
    public long topic_id;
    public long element_id;
    public long user_id;
    public long type;
    public long target_id;
    public String title;
    public String content;
    /**
     * A display string already formatted; no raw time is held next to it.
     */
    public String format_ctime;
    public long visit_user_count;
    /**
     * Stored as a long rather than a boolean, so checks have to compare it with a number.
     */
    public long is_host;
    /**
     * user and resource stay null when the data has no such objects; toString then prints null.
     */
    public UserInfoBean user;
    public ResourceInfoBean resource;

    @Override
    public String toString() {
        return "TeachTopicelementAchievementBean{" +
                "id=" + id +
                ", topic_id=" + topic_id +
                ", element_id=" + element_id +
                ", user_id=" + user_id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", visit_user_count=" + visit_user_count +
                ", is_host=" + is_host +
                ", user=" + user +
                ", resource=" + resource +
                '}';
    }
}
