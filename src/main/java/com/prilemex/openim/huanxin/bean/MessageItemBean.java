/*
 * Holds one linked entry attached to a message. It has an int id, a title, an icon URL, a time
 * limit given both as an int and as descriptive text, a message string and three further URLs. The
 * fields are private and reached through plain getters and setters. toString prints every field
 * and quotes the string ones.
 */
package com.prilemex.openim.huanxin.bean;

public class MessageItemBean {

    private int id;
    private String title;
    private String icon_url;
    /**
     * time_limit and time_limit_desc are set separately and nothing derives the text from the
     * number, so updating one leaves the other unchanged.
     */
    private int time_limit;
    private String time_limit_desc;
    private String msg;
    /**
     * The three URL fields are plain strings and are not checked or parsed here.
     */
    private String honor_list_url;
    private String total_stat_url;
    private String webapp_detail_url;

    public String getHonor_list_url() {
        return honor_list_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public String getTime_limit_desc() {
        return time_limit_desc;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_stat_url() {
        return total_stat_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setHonor_list_url(String honor_list_url) {
        this.honor_list_url = honor_list_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public void setTime_limit_desc(String time_limit_desc) {
        this.time_limit_desc = time_limit_desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_stat_url(String total_stat_url) {
        this.total_stat_url = total_stat_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the text null inside its
        // quotes, for example title='null'.
        return "MessageItemBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", time_limit=" + time_limit +
                ", time_limit_desc='" + time_limit_desc + '\'' +
                ", msg='" + msg + '\'' +
                ", honor_list_url='" + honor_list_url + '\'' +
                ", total_stat_url='" + total_stat_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                '}';
    }
}
