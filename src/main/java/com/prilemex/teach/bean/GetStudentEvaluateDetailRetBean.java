/*
 * Holds one TeachStudentEvaluateDetailBean behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetStudentEvaluateDetailRetBean extends AbstractBaseBean {

    private TeachStudentEvaluateDetailBean data;

    public TeachStudentEvaluateDetailBean getData() {
        return data;
    }

    public void setData(TeachStudentEvaluateDetailBean data) {
        this.data = data;
    }

    /**
     * Shows only data, leaving out the inherited code and message, and a null data prints as
     * data=null.
     */
    @Override
    public String toString() {
        return "GetStudentEvaluateDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
