package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * @描述：课程模块通用返回实体
 */
public class CourseEmptyResult extends AbstractBaseBean {
}
