package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * UserTaskCompleteSummaryBean, as the server sends it (field names are the JSON keys).
 */
public class UserTaskCompleteSummaryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int user_id;
    private String name;
    private String logo;
    private String format_ctime;
    private String[] actions;
    private String webapp_user_detail;
    private boolean selected;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String[] getActions() {
        return actions;
    }

    public void setActions(String[] actions) {
        this.actions = actions;
    }

    public String getWebapp_user_detail() {
        return webapp_user_detail;
    }

    public void setWebapp_user_detail(String webapp_user_detail) {
        this.webapp_user_detail = webapp_user_detail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
