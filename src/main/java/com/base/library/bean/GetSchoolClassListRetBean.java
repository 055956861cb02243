package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * Answer of a school's class list (SchoolApi.getSchoolClass / getSchoolClassList): the classes in data.
 */
public class GetSchoolClassListRetBean extends AbstractBaseBean {
    public List<EagleClassBean> data;
}
