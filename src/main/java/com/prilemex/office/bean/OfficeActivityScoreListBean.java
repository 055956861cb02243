/*
 * Holds one score entry: numeric ids, an int type code and a long score as primitives, a
 * description and formatted creation time as Strings, and the related activity as a nested
 * OfficeActivityMetaBean. Each of the 11 fields has a plain getter and setter with no checks.
 * toString prints the scalar fields first and the nested activity last.
 */
package com.prilemex.office.bean;

public class OfficeActivityScoreListBean {
    /**
     * activity_info : 活动详情
     * description : string
     * format_ctime : string
     * id : 0
     * node_id : 0
     * project_id : 0
     * school_id : 0
     * score : 0
     * target_id : 0
     * type : 0
     * user_id : 0
     */

    private OfficeActivityMetaBean activity_info;
    /**
     * description and format_ctime are free text. There is no numeric creation time in this class
     * to derive format_ctime from, so it is kept as set.
     */
    private String description;
    private String format_ctime;
    private long id;
    private long node_id;
    private long project_id;
    private long school_id;
    /**
     * Whole-number score; a fractional value cannot be held.
     */
    private long score;
    private long target_id;
    /**
     * An int code whose values this class does not restrict; it reads 0 when never set.
     */
    private int type;
    private long user_id;

    /**
     * Returns the nested activity by reference, so changes made through it alter this entry. It is
     * null if never set.
     */
    public OfficeActivityMetaBean getActivity_info() {
        return activity_info;
    }

    public String getDescription() {
        return description;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public long getId() {
        return id;
    }

    public long getNode_id() {
        return node_id;
    }

    public long getProject_id() {
        return project_id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getScore() {
        return score;
    }

    public long getTarget_id() {
        return target_id;
    }

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setActivity_info(OfficeActivityMetaBean activity_info) {
        this.activity_info = activity_info;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNode_id(long node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Prints id, type and target_id first and activity_info last, an order that differs from the
     * field declarations. The nested activity expands through OfficeActivityMetaBean.toString, so
     * one entry prints the activity's 65 fields as well.
     */
    @Override
    public String toString() {
        return "OfficeActivityScoreListBean{" +
                "id=" + id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", score=" + score +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", project_id=" + project_id +
                ", node_id=" + node_id +
                ", description='" + description + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", activity_info=" + activity_info +
                '}';
    }
}
