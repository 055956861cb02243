/*
 * Carries a single CCourseDetailBean in data on top of the shared response base; data is null
 * until set.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

public class GetCCourseDetailBean extends AbstractBaseBean {
    private CCourseDetailBean data;

    public CCourseDetailBean getData() {
        return data;
    }

    public void setData(CCourseDetailBean data) {
        this.data = data;
    }
}
