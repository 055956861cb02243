/*
 * Holds one topic: ids, name and description, cover fields, a time range given as strings, two
 * user lists and four counters. Every field is public and set directly, and toString prints all of
 * them, including the user lists through each element's toString.
 */
package com.prilemex.teach.bean;

import java.util.List;

/**
 * 题库bean
 */
public class TeachTopicInfoBean {

    public long id;
    public String name;
    public String description;
    public long auth_id;
    /**
     * face_md and face are kept as two separate strings, and neither is built from the other.
     */
    public String face_md;
    public String face;
    /**
     * Times are kept as strings and never parsed, so comparing them needs parsing elsewhere.
     */
    public String start_time;
    public String end_time;
    public long user_id;
    /**
     * Both lists may be null or empty. Their sizes are not tied to partake_teacher_count or any
     * other counter.
     */
    public List<TeachTopicUserBean> host_users;
    public List<TeachTopicUserBean> partake_users;
    /**
     * A long flag, not a boolean; compare it with a number.
     */
    public long is_host;
    public long element_count;
    public long achievement_count;
    public long comment_count;
    public long partake_teacher_count;

    @Override
    public String toString() {
        return "TeachTopicInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", auth_id=" + auth_id +
                ", face_md='" + face_md + '\'' +
                ", face='" + face + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", user_id=" + user_id +
                ", host_users=" + host_users +
                ", partake_users=" + partake_users +
                ", is_host=" + is_host +
                ", element_count=" + element_count +
                ", achievement_count=" + achievement_count +
                ", comment_count=" + comment_count +
                ", partake_teacher_count=" + partake_teacher_count +
                '}';
    }
}
