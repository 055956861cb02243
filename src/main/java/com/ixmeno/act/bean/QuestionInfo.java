/*
 * Holds a question-related record as nine String fields, flags included, with a plain getter and
 * setter for each and no parsing or checks. Because every value is text, a flag such as
 * submit_flag may be null, empty or any string. Callers comparing it to a number must convert it
 * first.
 */
package com.ixmeno.act.bean;

public class QuestionInfo {

    private String name;
    private String desc;
    private String type;
    private String status;
    /**
     * auth, target_user and topics are single Strings, not lists or ids, and this class does not
     * split or parse them.
     */
    private String auth;
    private String target_user;
    private String topics;
    private String submit_flag;
    /**
     * toString stops at submit_flag and leaves out secret_flag, so a logged instance never shows
     * its value.
     */
    private String secret_flag;

    public String getAuth() {
        return auth;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getSecret_flag() {
        return secret_flag;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmit_flag() {
        return submit_flag;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecret_flag(String secret_flag) {
        this.secret_flag = secret_flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmit_flag(String submit_flag) {
        this.submit_flag = submit_flag;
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
        return "QuestionInfo{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", auth='" + auth + '\'' +
                ", target_user='" + target_user + '\'' +
                ", topics='" + topics + '\'' +
                ", submit_flag='" + submit_flag + '\'' +
                '}';
    }
}
