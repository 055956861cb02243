package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * A grade of a course in the course list. The app reads none of its fields.
 */
public class CourseListInfoGradesBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
