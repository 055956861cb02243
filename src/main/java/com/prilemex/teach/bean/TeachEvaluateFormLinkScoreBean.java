/*
 * Carries scores for one form link: the link id plus a list of score entries, each naming a user,
 * a direction, a score and a level. The list is set and returned as is, with no copy.
 */
package com.prilemex.teach.bean;

import java.util.List;

/**
 * 评价量表链接中，用于接受传递
 */

public class TeachEvaluateFormLinkScoreBean {

    private long form_link_id;
    private List<TeachEvaluateFormDirScoreBean> detail;

    public List<TeachEvaluateFormDirScoreBean> getDetail() {
        return detail;
    }

    public long getForm_link_id() {
        return form_link_id;
    }

    public void setDetail(List<TeachEvaluateFormDirScoreBean> detail) {
        this.detail = detail;
    }

    public void setForm_link_id(long form_link_id) {
        this.form_link_id = form_link_id;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormLinkScoreBean{" +
                "form_link_id=" + form_link_id +
                ", detail=" + detail +
                '}';
    }
}
