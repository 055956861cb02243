/*
 * Wraps a single MyAnswerInfoBean under data, where the list beans hold many. toString prints only
 * data and no inherited AbstractBaseBean fields.
 */
package com.prilemex.qa.bean;

import com.base.library.net.AbstractBaseBean;

public class QuestionDetailRetBean extends AbstractBaseBean {
    private MyAnswerInfoBean data;

    public MyAnswerInfoBean getData() {
        return data;
    }

    public void setData(MyAnswerInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QuestionDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
