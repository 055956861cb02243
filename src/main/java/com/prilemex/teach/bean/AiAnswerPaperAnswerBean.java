package com.prilemex.teach.bean;

/**
 * The answer a topic of an AI answer result carries (AiAnswerReusltTopicInfoBean.paper_answer): the answered paper.
 */
public class AiAnswerPaperAnswerBean {
    private String paper_id;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }
}
