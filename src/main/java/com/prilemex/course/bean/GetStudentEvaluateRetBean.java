/*
 * Carries a public list of CourseEvaluateBean records in data; toString prints it with the code
 * and message fields inherited from the shared response base.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 获取学生自己评价信息实体
 */
public class GetStudentEvaluateRetBean extends AbstractBaseBean {

    public List<CourseEvaluateBean> data;

    @Override
    public String toString() {
        return "GetStudentEvaluateRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
