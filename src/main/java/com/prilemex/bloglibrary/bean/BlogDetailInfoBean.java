/*
 * Groups one BlogInfoBean with two ClassInfoBean lists, target_class_data and target_group_data,
 * as public fields on top of AbstractBaseBean.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class BlogDetailInfoBean extends AbstractBaseBean {
    public BlogInfoBean blog_data;
    public List<ClassInfoBean> target_class_data;
    public List<ClassInfoBean> target_group_data;

}
