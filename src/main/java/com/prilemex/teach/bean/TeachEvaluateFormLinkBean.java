/*
 * Parsed result of an evaluation form link: the form's id, type, name and target, whether comments
 * and collaboration are allowed, who fills it in, and the totals. Nested lists carry the scoring
 * directions as a tree, who has and has not finished, the class names, per-direction scores for a
 * user and the class list. Every field is private with a plain getter and setter, and toString
 * prints all fifteen fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.bean.UserInfoBean;

import java.util.List;

/**
 * 评价量表链接
 */

public class TeachEvaluateFormLinkBean {

    private long id;
    private long type;
    /**
     * Zero when one link covers several organisations at once, in which case no single target id
     * applies. class_list is the field that holds several classes.
     */
    private long target_id;  //这里一次性多个组织统计量表，则为0
    private long comment_flag;   //------是否可以评语
    private String comment_desc;
    private long synergist_uid;   //--------是否可以协同
    /**
     * The person who fills in the form, as opposed to the users listed in evaluate_user.
     */
    private UserInfoBean user_info;   //填写人信息
    private String name;   //评价量表的名字
    /**
     * Total number of evaluations for the whole form. Each direction's own count is
     * dir_finish_count in the detail beans.
     */
    private long all_count;   //评价总次数
    private String score_desc;   //评价分数描述

    /**
     * Top-level scoring directions. Each may hold child directions of the same type, so walking
     * them is recursive.
     */
    private List<TeachEvaluateFormLinkDetailBean> detail;   //评价详情---所有评价信息
    /**
     * One entry per user and class. target_org_type tells finished, unfinished or feedback
     * pending, and type tells whether they gave up.
     */
    private List<TeachEvaluateFormLinkUserBean> evaluate_user;   //查看 谁成功评价，未完成评价
    /**
     * Id and name pairs for the classes.
     */
    private List<BaseLongIdNameListItemBean> class_infos;    //班级名字

    //详情评价指标
    private List<TeachEvaluateFormLinkStDetailBean> user_detail;

    //多个班级
    private List<TeachEvaluateFormLinkClassBean> class_list;

    public long getAll_count() {
        return all_count;
    }

    public List<BaseLongIdNameListItemBean> getClass_infos() {
        return class_infos;
    }

    public List<TeachEvaluateFormLinkClassBean> getClass_list() {
        return class_list;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public long getComment_flag() {
        return comment_flag;
    }

    public List<TeachEvaluateFormLinkDetailBean> getDetail() {
        return detail;
    }

    public List<TeachEvaluateFormLinkUserBean> getEvaluate_user() {
        return evaluate_user;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScore_desc() {
        return score_desc;
    }

    public long getSynergist_uid() {
        return synergist_uid;
    }

    public long getTarget_id() {
        return target_id;
    }

    public long getType() {
        return type;
    }

    public List<TeachEvaluateFormLinkStDetailBean> getUser_detail() {
        return user_detail;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setAll_count(long all_count) {
        this.all_count = all_count;
    }

    public void setClass_infos(List<BaseLongIdNameListItemBean> class_infos) {
        this.class_infos = class_infos;
    }

    public void setClass_list(List<TeachEvaluateFormLinkClassBean> class_list) {
        this.class_list = class_list;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public void setComment_flag(long comment_flag) {
        this.comment_flag = comment_flag;
    }

    public void setDetail(List<TeachEvaluateFormLinkDetailBean> detail) {
        this.detail = detail;
    }

    public void setEvaluate_user(List<TeachEvaluateFormLinkUserBean> evaluate_user) {
        this.evaluate_user = evaluate_user;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore_desc(String score_desc) {
        this.score_desc = score_desc;
    }

    public void setSynergist_uid(long synergist_uid) {
        this.synergist_uid = synergist_uid;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUser_detail(List<TeachEvaluateFormLinkStDetailBean> user_detail) {
        this.user_detail = user_detail;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Prints every field, including the nested lists through their own toString.
     */
    @Override
    public String toString() {
        return "TeachEvaluateFormLinkBean{" +
                "id=" + id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", comment_flag=" + comment_flag +
                ", comment_desc='" + comment_desc + '\'' +
                ", synergist_uid=" + synergist_uid +
                ", user_info=" + user_info +
                ", name='" + name + '\'' +
                ", all_count=" + all_count +
                ", score_desc='" + score_desc + '\'' +
                ", detail=" + detail +
                ", evaluate_user=" + evaluate_user +
                ", class_infos=" + class_infos +
                ", user_detail=" + user_detail +
                ", class_list=" + class_list +
                '}';
    }
}
