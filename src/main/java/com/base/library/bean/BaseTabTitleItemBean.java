/*
 * A tab title row built in one call from a title, hint and selected state, all stored in inherited
 * BaseListViewItemBean fields.
 */
package com.base.library.bean;

/**
 * 类说明： TAB标题item
 */

public class BaseTabTitleItemBean extends BaseListViewItemBean {

    public BaseTabTitleItemBean(String title, String hint, boolean isSelect) {
        this.title = title;
        this.hint = hint;
        this.isSelect = isSelect;
    }
}
