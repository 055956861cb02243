/*
 * Carries one CourseTeacherEvaluationData in data; toString prints it with the code and message
 * fields inherited from the shared response base.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 获取教师评价信息返回实体
 */
public class GetTeacherCourseRetBean extends AbstractBaseBean {

    public CourseTeacherEvaluationData data;


    @Override
    public String toString() {
        return "GetTeacherCourseRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
