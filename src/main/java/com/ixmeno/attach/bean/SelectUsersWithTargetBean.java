/*
 * Groups class, department and group data with a list of UserInfoBean users in public fields that
 * have no accessors; group_data is typed EagleGradeBean.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.EagleGradeBean;
import com.base.library.bean.EagleSchoolDepartment;

import java.util.List;

public class SelectUsersWithTargetBean {
    public EagleClassBean class_data;
    public EagleSchoolDepartment department_data;
    public EagleGradeBean group_data;
    public List<com.base.library.bean.UserInfoBean> user_data;
}
