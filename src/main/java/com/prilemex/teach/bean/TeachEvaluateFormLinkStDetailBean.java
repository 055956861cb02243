/*
 * A student's result for one evaluation direction: the direction id, with the score and level as
 * strings, read and written through plain getters and setters. Lists of these fill the user_detail
 * field of the link bean.
 */
package com.prilemex.teach.bean;

/**
 * 评价量表, 学生评价指标
 */

public class TeachEvaluateFormLinkStDetailBean {

    private long form_direction_id;
    /**
     * Text values, like score and level in the score bean, so no number range is enforced here.
     */
    private String detail_score;
    private String detail_level;

    public String getDetail_level() {
        return detail_level;
    }

    public String getDetail_score() {
        return detail_score;
    }

    public long getForm_direction_id() {
        return form_direction_id;
    }

    public void setDetail_level(String detail_level) {
        this.detail_level = detail_level;
    }

    public void setDetail_score(String detail_score) {
        this.detail_score = detail_score;
    }

    public void setForm_direction_id(long form_direction_id) {
        this.form_direction_id = form_direction_id;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormLinkStDetailBean{" +
                "form_direction_id=" + form_direction_id +
                ", detail_score='" + detail_score + '\'' +
                ", detail_level='" + detail_level + '\'' +
                '}';
    }
}
