package com.prilemex.teach.bean;

import java.util.List;

/**
 * AiAnswerResultDataBean, as the server sends it (field names are the JSON keys).
 */
public class AiAnswerResultDataBean {
    private PaperInfo paper_info;
    private List<AiAnswerReusltTopicInfoBean> topic_info;

    public PaperInfo getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(PaperInfo paper_info) {
        this.paper_info = paper_info;
    }

    public List<AiAnswerReusltTopicInfoBean> getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(List<AiAnswerReusltTopicInfoBean> topic_info) {
        this.topic_info = topic_info;
    }

    public static class PaperInfo {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
