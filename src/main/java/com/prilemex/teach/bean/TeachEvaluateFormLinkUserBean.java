/*
 * Status of one user on an evaluation form link: which link, which user and class, their names for
 * display, whether they gave up, and the completion state. All fields are private with plain
 * getters and setters, and toString prints each of them. Lists of these fill evaluate_user in the
 * link bean.
 */
package com.prilemex.teach.bean;

/**
 * 评价量表链接
 */

public class TeachEvaluateFormLinkUserBean {

    private long form_link_id;
    /**
     * A long used as a yes or no for giving up the evaluation.
     */
    private long type;   //是否放弃评价
    private long user_id;  //用户id
    /**
     * Read as completion state: for example, a value of 1 puts the user among those who have not
     * finished.
     */
    private long target_org_type;   //为0，代表已完成，1代表未完成，2代表意见未反馈
    /**
     * Pairs with class_name, giving the id and the label of the same class.
     */
    private long target_org_id;   //班级id
    private String user_name;   //用户名字
    private String class_name;   //班级名字

    public String getClass_name() {
        return class_name;
    }

    public long getForm_link_id() {
        return form_link_id;
    }

    public long getTarget_org_id() {
        return target_org_id;
    }

    public long getTarget_org_type() {
        return target_org_type;
    }

    public long getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setForm_link_id(long form_link_id) {
        this.form_link_id = form_link_id;
    }

    public void setTarget_org_id(long target_org_id) {
        this.target_org_id = target_org_id;
    }

    public void setTarget_org_type(long target_org_type) {
        this.target_org_type = target_org_type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormLinkUserBean{" +
                "form_link_id=" + form_link_id +
                ", type=" + type +
                ", user_id=" + user_id +
                ", target_org_type=" + target_org_type +
                ", target_org_id=" + target_org_id +
                ", user_name='" + user_name + '\'' +
                ", class_name='" + class_name + '\'' +
                '}';
    }
}
