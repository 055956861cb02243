/*
 * Gathers the eleven settings of a vote, all as Strings, with a plain getter and setter for each.
 * Values are stored exactly as set with no parsing, so numeric-looking fields stay text and unset
 * fields stay null.
 */
package com.ixmeno.act.bean;

public class VoteConfirm {
    private String type;//类型
    private String name;//	活动名称
    private String desc;//	描述
    private String frequency_type;//	参与类型
    /**
     * choice_nr is text here, whereas VoteBaseInfo holds max_choice_nr as an int. Any value moved
     * between them needs converting, and that conversion can fail on non-numeric text.
     */
    private String choice_nr;
    private String anonymous_flag;//	是否匿名
    private String auth;
    private String target_user;
    /**
     * options is a single String, not a list, so how several options are packed into it is up to
     * the code that sets and reads it.
     */
    private String options;//  选项
    private String status;
    private String secret_flag;


    public String getAnonymous_flag() {
        return anonymous_flag;
    }

    public String getAuth() {
        return auth;
    }

    public String getChoice_nr() {
        return choice_nr;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrequency_type() {
        return frequency_type;
    }

    public String getName() {
        return name;
    }

    public String getOptions() {
        return options;
    }

    public String getSecret_flag() {
        return secret_flag;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget_user() {
        return target_user;
    }

    public String getType() {
        return type;
    }

    public void setAnonymous_flag(String anonymous_flag) {
        this.anonymous_flag = anonymous_flag;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setChoice_nr(String choice_nr) {
        this.choice_nr = choice_nr;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFrequency_type(String frequency_type) {
        this.frequency_type = frequency_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setSecret_flag(String secret_flag) {
        this.secret_flag = secret_flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget_user(String target_user) {
        this.target_user = target_user;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Values are wrapped in single quotes, so a field that was never set prints as 'null' in
        // quotes.
        return "VoteConfirm{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", frequency_type='" + frequency_type + '\'' +
                ", choice_nr='" + choice_nr + '\'' +
                ", anonymous_flag='" + anonymous_flag + '\'' +
                ", auth='" + auth + '\'' +
                ", target_user='" + target_user + '\'' +
                ", options='" + options + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
