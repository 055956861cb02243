/*
 * Holds one questionnaire record. It has numeric ids, type, counters, submit flag, creation time
 * and status, plus text name, description, secret flag and a formatted time string. It also has
 * two lists, one of QuestionnaireTopicInfo topics and one of TargetUserBean target users. Every
 * field is set and read through plain accessors with no checks or derived values, and
 * GetQuestionnaireBasicInfoRetBean carries one instance in its data field. toString prints all
 * fields except secret_flag.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

public class QuestionnaireBasicInfo {

    private int id;
    private int type;
    private String name;
    private String description;
    private int user_id;
    private int auth_id;
    /**
     * visitor_nr and complete_nr are stored counts, not derived from target_users or the topic
     * list, so nothing keeps them consistent with those lists.
     */
    private int visitor_nr;
    private int complete_nr;
    /**
     * submit_flag is an int here while secret_flag is a String, so the two flags are read and
     * compared in different ways.
     */
    private int submit_flag;
    /**
     * ctime and format_ctime are separate fields, and setting one never updates the other.
     */
    private int ctime;
    private int status;
    private String secret_flag;
    private String format_ctime;

    /**
     * Both lists stay null until their setters run. Each setter stores the caller's list reference
     * itself rather than a copy.
     */
    private List<QuestionnaireTopicInfo> format_question_topics;
    private List<TargetUserBean> target_users;

    public int getAuth_id() {
        return auth_id;
    }

    public int getComplete_nr() {
        return complete_nr;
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

    public List<QuestionnaireTopicInfo> getFormat_question_topics() {
        return format_question_topics;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSecret_flag() {
        return secret_flag;
    }

    public int getStatus() {
        return status;
    }

    public int getSubmit_flag() {
        return submit_flag;
    }

    public List<TargetUserBean> getTarget_users() {
        return target_users;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVisitor_nr() {
        return visitor_nr;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setComplete_nr(int complete_nr) {
        this.complete_nr = complete_nr;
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

    public void setFormat_question_topics(List<QuestionnaireTopicInfo> format_question_topics) {
        this.format_question_topics = format_question_topics;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecret_flag(String secret_flag) {
        this.secret_flag = secret_flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmit_flag(int submit_flag) {
        this.submit_flag = submit_flag;
    }

    public void setTarget_users(List<TargetUserBean> target_users) {
        this.target_users = target_users;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVisitor_nr(int visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    @Override
    public String toString() {
        // Null Strings and lists print as the text null, and secret_flag does not appear in this
        // output at all.
        return "QuestionnaireBasicInfo{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", user_id=" + user_id +
                ", auth_id=" + auth_id +
                ", visitor_nr=" + visitor_nr +
                ", complete_nr=" + complete_nr +
                ", submit_flag=" + submit_flag +
                ", ctime=" + ctime +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                ", format_question_topics=" + format_question_topics +
                ", target_users=" + target_users +
                '}';
    }
}
