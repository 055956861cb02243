/*
 * Wraps the data object of a callback response as a CallbackInfoBean on top of AbstractBaseBean.
 * toString prints only data and none of the inherited fields.
 */
package com.prilemex.qa.bean;

import com.base.library.net.AbstractBaseBean;

public class CallbackBean extends AbstractBaseBean {

    /**
     * data : {"id":2,"link_id":2541,"question_id":"4E612D1C612443FF83A4426A3953D336","answer_id":"15B47B12583D4669A8D1C9DCBD56AE40","user":{"id":524}}
     */

    private CallbackInfoBean data;

    public CallbackInfoBean getData() {
        return data;
    }

    public void setData(CallbackInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CallbackBean{" +
                "data=" + data +
                '}';
    }
}
