/*
 * Extends AbstractBaseBean and holds three public ClassInfoBean lists, created, joined and system,
 * with no logic of its own.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.ClassInfoBean;

import java.util.List;

public class CurriculumMyGroupBean extends AbstractBaseBean {

    public List<ClassInfoBean> created;
    public List<ClassInfoBean> joined;
    public List<ClassInfoBean> system;



}
