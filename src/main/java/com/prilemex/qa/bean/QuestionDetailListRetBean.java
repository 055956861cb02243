/*
 * Wraps data as a list of MyAnswerInfoBean, the same shape as MyAnswerRetBean. Despite the name,
 * its elements are not QuestionDetailListBean. toString prints only data.
 */
package com.prilemex.qa.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class QuestionDetailListRetBean extends AbstractBaseBean {
    private List<MyAnswerInfoBean> data;

    public List<MyAnswerInfoBean> getData() {
        return data;
    }

    public void setData(List<MyAnswerInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QuestionDetailListRetBean{" +
                "data=" + data +
                '}';
    }
}
