/*
 * One row of the PA detail view of an evaluation form. It stands alone rather than extending the
 * shared list-item base, so it keeps its own viewType. That value is one of the nine constants, 1
 * to 9, and the other fields hold the text, user and ids for whatever that row shows. Every field
 * is private with a plain getter and setter, and toString prints them all.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

/**
 * 评价量表详情 PA 的item
 */

public class TeachEvaluateFormDetailPaViewBean {

    /**
     * Row kinds run from separators and spacing, through info and teacher rows, to the four PA
     * item parts: title, description, comment and remark.
     */
    public static final int VIEW_TYPE_LINE =1;   //分割线
    public static final int VIEW_TYPE_SPACE =2;   //空格
    public static final int VIEW_TYPE_TITLE =3;   //标题，包含树形
    public static final int VIEW_TYPE_INFO =4;   //基础信息
    public static final int VIEW_TYPE_TEACHER_INFO =5;   //老师信息
    public static final int VIEW_TYPE_ITEM_TITLE =6;   //PA评价项 标题
    public static final int VIEW_TYPE_ITEM_DESC =7;     //PA评价项 描述
    public static final int VIEW_TYPE_ITEM_INFO =8;    //PA评价项 评论
    public static final int VIEW_TYPE_ITEM_REMARK =9;   //PA评价项 备注

    private int viewType;
    private int changeFlag;
    /**
     * Ids are kept as long, like the dir_id and form_link_id fields of the other form beans.
     */
    private long linkId;
    private long dirId;

    private String title;
    private String semester;
    private String time;
    /**
     * Score and level are kept as strings, as in the score bean, so no numeric parsing or range
     * check happens here.
     */
    private String score;
    private String level;

    private UserInfoBean user;

    public int getChangeFlag() {
        return changeFlag;
    }

    public long getDirId() {
        return dirId;
    }

    public String getLevel() {
        return level;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getScore() {
        return score;
    }

    public String getSemester() {
        return semester;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public int getViewType() {
        return viewType;
    }

    public void setChangeFlag(int changeFlag) {
        this.changeFlag = changeFlag;
    }

    public void setDirId(long dirId) {
        this.dirId = dirId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormDetailPaViewBean{" +
                "viewType=" + viewType +
                ", changeFlag=" + changeFlag +
                ", title='" + title + '\'' +
                ", semester='" + semester + '\'' +
                ", time='" + time + '\'' +
                ", user=" + user +
                ", linkId=" + linkId +
                ", dirId=" + dirId +
                ", score='" + score + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
