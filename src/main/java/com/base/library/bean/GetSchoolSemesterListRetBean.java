package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * Answer of a school's semester list (SchoolApi.getSchoolSemesterList): the semesters in data.
 */
public class GetSchoolSemesterListRetBean extends AbstractBaseBean {
    public List<EagleSchoolSemesterBean> data;
}
