/*
 * Holds one course summary as private fields with plain getters and setters. Its JSON keys match
 * the field names except for "abstract".
 */
package com.prilemex.course.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CCourseBean {
    private String face_url;

    private String id;

    private String name;

    /**
     * "abstract" is a Java keyword, so Gson maps that JSON key onto courseAbstract.
     */
    @SerializedName("abstract")
    private String courseAbstract;

    private float score_nr;

    /**
     * Each entry reuses CCourseSelectionDetailBean.ChoiceLimit, an id and name pair.
     * grade_limit_desc is a separate text field that nothing here derives from this list.
     */
    private List<CCourseSelectionDetailBean.ChoiceLimit> grade_limit;

    private String grade_limit_desc;

    private long credit;

    public String getCourseAbstract() {
        return courseAbstract;
    }

    public long getCredit() {
        return credit;
    }

    public String getFace_url() {
        return face_url;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<CCourseSelectionDetailBean.ChoiceLimit> getGrade_limit() {
        return grade_limit;
    }

    public String getGrade_limit_desc() {
        return grade_limit_desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getScore_nr() {
        return score_nr;
    }

    public void setCourseAbstract(String courseAbstract) {
        this.courseAbstract = courseAbstract;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setGrade_limit(List<CCourseSelectionDetailBean.ChoiceLimit> grade_limit) {
        this.grade_limit = grade_limit;
    }

    public void setGrade_limit_desc(String grade_limit_desc) {
        this.grade_limit_desc = grade_limit_desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore_nr(float score_nr) {
        this.score_nr = score_nr;
    }
}
