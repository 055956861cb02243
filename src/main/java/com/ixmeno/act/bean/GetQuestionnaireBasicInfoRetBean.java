/*
 * Carries one QuestionnaireBasicInfo as data alongside whatever AbstractBaseBean holds. data
 * defaults to null, and toString reports only data, nesting that object's own toString.
 */
package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;

public class GetQuestionnaireBasicInfoRetBean extends AbstractBaseBean {
    private QuestionnaireBasicInfo data;

    public QuestionnaireBasicInfo getData() {
        return data;
    }

    public void setData(QuestionnaireBasicInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetQuestionnaireBasicInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
