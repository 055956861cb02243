package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 只含公共返回字段、不带数据的返回结果
 */
public class EmptyResultBean extends AbstractBaseBean {
}
