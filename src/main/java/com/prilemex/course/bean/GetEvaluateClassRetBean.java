/*
 * Carries a public list of BaseIdNameBean entries in data; toString prints it together with the
 * code and message fields inherited from the shared response base.
 */
package com.prilemex.course.bean;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 学生评价的教师班级信息返回实体
 */
public class GetEvaluateClassRetBean extends AbstractBaseBean {
    public List<BaseIdNameBean> data;

    @Override
    public String toString() {
        return "GetEvaluateClassRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
