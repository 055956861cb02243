/*
 * Response whose data is a list of ClassWeekSchoolGradeBean; the getter returns the stored list
 * itself, and toString prints only that list, without the inherited code or message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 班级活动周  班级后台接口  获取各班级的所属年级对应Result对应的类
 */
public class GetClassWeekSchoolGradeRetBean extends AbstractBaseBean {
    private List<ClassWeekSchoolGradeBean> data;

    public List<ClassWeekSchoolGradeBean> getData() {
        return data;
    }

    public void setData(List<ClassWeekSchoolGradeBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetClassWeekSchoolGradeRetBean{" +
                "data=" + data +
                '}';
    }
}
