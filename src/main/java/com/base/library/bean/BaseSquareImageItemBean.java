/*
 * A list row for a square image that adds a dataType field, starting at 0, to
 * BaseListViewItemBean.
 */
package com.base.library.bean;

public class BaseSquareImageItemBean extends BaseListViewItemBean {

    //数据类型
    public int dataType = 0;
}
