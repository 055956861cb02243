/*
 * Holds a single TeachEvaluateFormMetaBean behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetEvaluateFormBasicDetailRetBean extends AbstractBaseBean {
    private TeachEvaluateFormMetaBean data;

    public TeachEvaluateFormMetaBean getData() {
        return data;
    }

    public void setData(TeachEvaluateFormMetaBean data) {
        this.data = data;
    }

    /**
     * Prints only data, not the inherited code or message, and a null data shows as data=null.
     */
    @Override
    public String toString() {
        return "GetEvaluateFormBasicDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
