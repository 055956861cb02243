package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * LeaveNewTypeDialogBean, as the server sends it (field names are the JSON keys).
 */
public class LeaveNewTypeDialogBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String des;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
