/*
 * Describes one named entry with a paper answer status, a list of per-topic
 * AiAnswerSheetDetaiSubBean items, and a boolean selection flag changed through setChecked.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class AiAnswerSheetDetaiBean {
    public String name;
    public String paper_answer_status;
    public List<AiAnswerSheetDetaiSubBean> topic_status;
    //自己控制这个选中
    public boolean isChecked;

    public String getName() {
        return name;
    }

    public String getPaper_answer_status() {
        return paper_answer_status;
    }

    public List<AiAnswerSheetDetaiSubBean> getTopic_status() {
        return topic_status;
    }

    /**
     * isChecked starts false. The accessors follow boolean naming, so the getter isChecked() has
     * the same name as the field it returns.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaper_answer_status(String paper_answer_status) {
        this.paper_answer_status = paper_answer_status;
    }

    public void setTopic_status(List<AiAnswerSheetDetaiSubBean> topic_status) {
        this.topic_status = topic_status;
    }
}
