package com.prilemex.applibrary.bean;

import com.base.library.bean.EagleAppCategoryBean;

/**
 * One app category group of the app management tab.
 */
public class AppCategoryItemBean {
    public EagleAppCategoryBean category;

    public EagleAppCategoryBean getCategory() {
        return category;
    }

    public void setCategory(EagleAppCategoryBean category) {
        this.category = category;
    }
}
