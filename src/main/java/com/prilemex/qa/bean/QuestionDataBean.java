/*
 * Holds the id and link_id carried in CreateQuestionRetBean.data, as public longs with no
 * accessors.
 */
package com.prilemex.qa.bean;

public class QuestionDataBean {
    public long id;
    public long link_id;

    @Override
    public String toString() {
        return "QuestionDataBean{" +
                "id=" + id +
                ", link_id=" + link_id +
                '}';
    }
}
