package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * AiAnswerSheetDetaiSubBean, as the server sends it (field names are the JSON keys).
 */
public class AiAnswerSheetDetaiSubBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String paper_id;
    private String status;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
