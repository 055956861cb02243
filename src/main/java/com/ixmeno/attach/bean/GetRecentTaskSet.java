/*
 * Pairs one GradeItem with one SubjectBean. Each is held by reference and stays null until set,
 * and GetRecentTaskSetRetBean carries an instance of this class as its data.
 */
package com.ixmeno.attach.bean;

public class GetRecentTaskSet {
    private GradeItem grade;
    private SubjectBean subject;

    public GradeItem getGrade() {
        return grade;
    }

    public SubjectBean getSubject() {
        return subject;
    }

    public void setGrade(GradeItem grade) {
        this.grade = grade;
    }

    public void setSubject(SubjectBean subject) {
        this.subject = subject;
    }

    /**
     * The output begins with the label GetRecentTaskSetRetBean, the same label the wrapping bean
     * uses, so in nested output both the inner and the outer object carry that prefix.
     */
    @Override
    public String toString() {
        return "GetRecentTaskSetRetBean{" +
                "grade=" + grade +
                ", subject=" + subject +
                '}';
    }
}
