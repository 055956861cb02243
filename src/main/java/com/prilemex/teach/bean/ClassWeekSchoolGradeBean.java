package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * ClassWeekSchoolGradeBean, as the server sends it (field names are the JSON keys).
 */
public class ClassWeekSchoolGradeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
