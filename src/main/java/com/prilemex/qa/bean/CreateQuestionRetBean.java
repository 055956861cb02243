/*
 * Pairs a QuestionDataBean, which holds id and link_id, with the code and message inherited from
 * IllegalArgumentBean. data is a public field with no accessors.
 */
package com.prilemex.qa.bean;

import com.base.library.bean.IllegalArgumentBean;

public class CreateQuestionRetBean extends IllegalArgumentBean{
    public QuestionDataBean data;

    @Override
    public String toString() {
        return "CreateQuestionRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
