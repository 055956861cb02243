package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * AdaptiveListBean, as the server sends it (field names are the JSON keys).
 */
public class AdaptiveListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String kmapping_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKmapping_name() {
        return kmapping_name;
    }
}
