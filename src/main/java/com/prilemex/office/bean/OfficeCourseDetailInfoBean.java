package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * OfficeCourseDetailInfoBean, as the server sends it (field names are the JSON keys).
 */
public class OfficeCourseDetailInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int viewType;
    private String title;
    private String desc;
    private String headLogo;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }
}
