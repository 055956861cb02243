/*
 * Holds class and grade lists side by side; nothing here links a class to its grade, and either
 * list may be null.
 */
package com.prilemex.office.bean;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.EagleGradeBean;

import java.util.List;

public class OfficeStudentAttendanceClassBean {
    public List<EagleClassBean> class_data;
    public List<EagleGradeBean>grade_data;

    @Override
    public String toString() {
        return "OfficeStudentAttendanceClassBean{" +
                "class_data=" + class_data +
                ", grade_data=" + grade_data +
                '}';
    }
}
