/*
 * Holds ten String fields describing a debate, including review, comment and public flags, a
 * status, an auth value, a target user and topics. Nothing is derived or checked, and toString
 * prints all ten in declaration order.
 */
package com.ixmeno.act.bean;

public class DebateInfo {

    private String name;
    private String desc;
    private String type;
    /**
     * review_flag, comment_flag and public_flag are Strings, unlike the int flags in
     * DiscussBasicInfo, so tests on them need equals rather than ==.
     */
    private String review_flag;
    private String status;
    private String auth;
    private String target_user;
    /**
     * topics is a single String here, whereas DiscussBasicInfo keeps its topics as a List of
     * DiscussTopicBean; this class does not split or parse the text.
     */
    private String topics;
    private String comment_flag;
    private String public_flag;

    public String getAuth() {
        return auth;
    }

    public String getComment_flag() {
        return comment_flag;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getPublic_flag() {
        return public_flag;
    }

    public String getReview_flag() {
        return review_flag;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget_user() {
        return target_user;
    }

    public String getTopics() {
        return topics;
    }

    public String getType() {
        return type;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setComment_flag(String comment_flag) {
        this.comment_flag = comment_flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic_flag(String public_flag) {
        this.public_flag = public_flag;
    }

    public void setReview_flag(String review_flag) {
        this.review_flag = review_flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget_user(String target_user) {
        this.target_user = target_user;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' inside quotes, the same as the text null.
        return "DebateInfo{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", review_flag='" + review_flag + '\'' +
                ", status='" + status + '\'' +
                ", auth='" + auth + '\'' +
                ", target_user='" + target_user + '\'' +
                ", topics='" + topics + '\'' +
                ", comment_flag='" + comment_flag + '\'' +
                ", public_flag='" + public_flag + '\'' +
                '}';
    }
}
