/*
 * Collects the choices for one curriculum adjustment request: an adjustType code, the user's own
 * lesson, a target lesson, a substitute teacher and a substitute subject. It only stores them.
 * Nothing here checks which fields a given adjustType needs, so unset references stay null and
 * adjustType stays 0.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.bean.SelectedUserBean;

public class CurriculumAdjustApplyObject{

    private int adjustType;
    /**
     * Both lessons use the nested LessonList type of OfficeWeekCurriculumBean, so they hold
     * entries of that week curriculum type.
     */
    private OfficeWeekCurriculumBean.LessonList myCourse;
    private OfficeWeekCurriculumBean.LessonList targetCourse;
    private SelectedUserBean substituteTeacher;
    private BaseIdNameBean substituteSubject;

    public int getAdjustType() {
        return adjustType;
    }

    public OfficeWeekCurriculumBean.LessonList getMyCourse() {
        return myCourse;
    }

    public BaseIdNameBean getSubstituteSubject() {
        return substituteSubject;
    }

    public SelectedUserBean getSubstituteTeacher() {
        return substituteTeacher;
    }

    public OfficeWeekCurriculumBean.LessonList getTargetCourse() {
        return targetCourse;
    }

    public void setAdjustType(int adjustType) {
        this.adjustType = adjustType;
    }

    public void setMyCourse(OfficeWeekCurriculumBean.LessonList myCourse) {
        this.myCourse = myCourse;
    }

    public void setSubstituteSubject(BaseIdNameBean substituteSubject) {
        this.substituteSubject = substituteSubject;
    }

    public void setSubstituteTeacher(SelectedUserBean substituteTeacher) {
        this.substituteTeacher = substituteTeacher;
    }

    public void setTargetCourse(OfficeWeekCurriculumBean.LessonList targetCourse) {
        this.targetCourse = targetCourse;
    }
}
