/*
 * Holds the basic record of a discussion: int ids, flags, counts, time and status, String texts, a
 * list of DiscussTopicBean topics and a list of TargetUserBean target users. Int fields start at 0
 * and the two lists start null, and every setter stores its value as given, lists included,
 * without copying. toString chains into each topic's own toString through List.toString, so
 * printing one discussion prints every topic and its resource too.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

public class DiscussBasicInfo {

    /**
     * All numeric fields are ints, so an unset one reads 0 and cannot be told from a real 0.
     */
    private int id;
    private int type;
    private int target_id;
    private String name;
    private String description;
    private String logo_md;
    private int auth_id;
    private int user_id;
    private int review_flag;
    private int public_flag;
    private int comment_flag;
    /**
     * topic_nr is stored apart from topics; nothing here keeps it equal to topics.size(), so three
     * topics with topic_nr left unset give a size of 3 and a topic_nr of 0.
     */
    private int topic_nr;
    private int visitor_nr;
    private int user_nr;
    private int total_discuss_nr;
    /**
     * ctime is an int while format_ctime holds separate text; this class never derives one from
     * the other.
     */
    private int ctime;
    private String format_ctime;
    private int status;

    /**
     * Null until setTopics runs, so code that iterates it must handle that case.
     */
    private List<DiscussTopicBean> topics;

    private List<TargetUserBean> target_users;

    public int getAuth_id() {
        return auth_id;
    }

    public int getComment_flag() {
        return comment_flag;
    }

    public int getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getId() {
        return id;
    }

    public String getLogo_md() {
        return logo_md;
    }

    public String getName() {
        return name;
    }

    public int getPublic_flag() {
        return public_flag;
    }

    public int getReview_flag() {
        return review_flag;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_id() {
        return target_id;
    }

    /**
     * Returns the stored list itself, so changes through the result alter this object.
     */
    public List<TargetUserBean> getTarget_users() {
        return target_users;
    }

    public int getTopic_nr() {
        return topic_nr;
    }

    public List<DiscussTopicBean> getTopics() {
        return topics;
    }

    public int getTotal_discuss_nr() {
        return total_discuss_nr;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_nr() {
        return user_nr;
    }

    public int getVisitor_nr() {
        return visitor_nr;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setComment_flag(int comment_flag) {
        this.comment_flag = comment_flag;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo_md(String logo_md) {
        this.logo_md = logo_md;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic_flag(int public_flag) {
        this.public_flag = public_flag;
    }

    public void setReview_flag(int review_flag) {
        this.review_flag = review_flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTarget_users(List<TargetUserBean> target_users) {
        this.target_users = target_users;
    }

    public void setTopic_nr(int topic_nr) {
        this.topic_nr = topic_nr;
    }

    /**
     * Keeps the given list reference, so later changes by the caller show through getTopics.
     */
    public void setTopics(List<DiscussTopicBean> topics) {
        this.topics = topics;
    }

    public void setTotal_discuss_nr(int total_discuss_nr) {
        this.total_discuss_nr = total_discuss_nr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nr(int user_nr) {
        this.user_nr = user_nr;
    }

    public void setVisitor_nr(int visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    @Override
    public String toString() {
        // String fields are quoted and ints are not, so an unset name prints name='null' while an
        // unset id prints id=0.
        return "DiscussBasicInfo{" +
                "id=" + id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", logo_md='" + logo_md + '\'' +
                ", auth_id=" + auth_id +
                ", user_id=" + user_id +
                ", review_flag=" + review_flag +
                ", public_flag=" + public_flag +
                ", comment_flag=" + comment_flag +
                ", topic_nr=" + topic_nr +
                ", visitor_nr=" + visitor_nr +
                ", user_nr=" + user_nr +
                ", total_discuss_nr=" + total_discuss_nr +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", status=" + status +
                ", topics=" + topics +
                ", target_users=" + target_users +
                '}';
    }
}
