/*
 * Holds one TeachCourseStuDetailBean behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetTeachCourseStuDetailRetBean extends AbstractBaseBean {

    private TeachCourseStuDetailBean data;

    public TeachCourseStuDetailBean getData() {
        return data;
    }

    public void setData(TeachCourseStuDetailBean data) {
        this.data = data;
    }

    /**
     * Prints only data, so the inherited code and message are not part of the text.
     */
    @Override
    public String toString() {
        return "GetTeachCourseStuDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
