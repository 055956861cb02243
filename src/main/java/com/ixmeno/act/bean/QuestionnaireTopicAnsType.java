/*
 * Holds the answer format of one questionnaire topic: a kind code, description, hint, lower and
 * upper choice counts, and its option list. Every field has a plain getter and setter with no
 * validation.
 */
package com.ixmeno.act.bean;

import java.util.List;

public class QuestionnaireTopicAnsType {
    /**
     * type is compared against these three kind codes, but it is a plain int, so setType accepts
     * any value. A new instance reads 0, which matches none of the three.
     */
    public static final int TYPE_RADIO = 1;
    public static final int TYPE_CHECKBOX = 2;
    public static final int TYPE_BLANK = 3;

    private String desc;
    private String hint;
    private int max_choose_count;
    private int min_choose_count;
    private int type;
    private List<QuestionnaireTopicOption> options;

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public int getMax_choose_count() {
        return max_choose_count;
    }

    public int getMin_choose_count() {
        return min_choose_count;
    }

    public List<QuestionnaireTopicOption> getOptions() {
        return options;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMax_choose_count(int max_choose_count) {
        this.max_choose_count = max_choose_count;
    }

    public void setMin_choose_count(int min_choose_count) {
        this.min_choose_count = min_choose_count;
    }

    public void setOptions(List<QuestionnaireTopicOption> options) {
        this.options = options;
    }

    public void setType(int type) {
        this.type = type;
    }
}
