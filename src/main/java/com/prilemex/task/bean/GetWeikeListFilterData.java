/*
 * Holds two filter lists, grades and subjects, each null until set and kept by reference.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * Not an AbstractBaseBean; GetWeikeListFilterRetBean carries it as data.
 */
public class GetWeikeListFilterData {

    private List<WeikeFilterGradeInfo> grades;
    private List<WeikeFilterSubjectInfo> subjects;

    public List<WeikeFilterGradeInfo> getGrades() {
        return grades;
    }

    public void setGrades(List<WeikeFilterGradeInfo> grades) {
        this.grades = grades;
    }

    public List<WeikeFilterSubjectInfo> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<WeikeFilterSubjectInfo> subjects) {
        this.subjects = subjects;
    }

    /**
     * Prints subjects before grades, the reverse of the declaration order.
     */
    @Override
    public String toString() {
        return "GetWeikeListFilterData{" +
                "subjects=" + subjects +
                ", grades=" + grades +
                '}';
    }
}
