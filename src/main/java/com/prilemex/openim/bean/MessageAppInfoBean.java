/*
 * Holds eight string values describing one message-app entry, each read and written through a
 * plain getter and setter pair with no checks, so any field never set stays null. A toString
 * method builds a one-line summary of the values.
 */
package com.prilemex.openim.bean;

public class MessageAppInfoBean {
    private String name;
    private String last_update_time;
    private String get_message_list_url;
    private String push_msg_type;
    private String push_helper_tag;
    private String push_helper_name;
    private String push_helper_logo_url;
    private String id;

    /**
     * These getters and setters store and return the reference exactly as given, with no trimming,
     * copying or null check; for example, setName(null) makes getName() return null.
     */
    public String getGet_message_list_url() {
        return get_message_list_url;
    }

    public String getId() {
        return id;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getName() {
        return name;
    }

    public String getPush_helper_logo_url() {
        return push_helper_logo_url;
    }

    public String getPush_helper_name() {
        return push_helper_name;
    }

    public String getPush_helper_tag() {
        return push_helper_tag;
    }

    public String getPush_msg_type() {
        return push_msg_type;
    }

    public void setGet_message_list_url(String get_message_list_url) {
        this.get_message_list_url = get_message_list_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPush_helper_logo_url(String push_helper_logo_url) {
        this.push_helper_logo_url = push_helper_logo_url;
    }

    public void setPush_helper_name(String push_helper_name) {
        this.push_helper_name = push_helper_name;
    }

    public void setPush_helper_tag(String push_helper_tag) {
        this.push_helper_tag = push_helper_tag;
    }

    public void setPush_msg_type(String push_msg_type) {
        this.push_msg_type = push_msg_type;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null rather than throwing.
        // last_update_time is the one field left out of this summary, so it never appears in this
        // output.
        return "MessageAppInfoBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", push_msg_type='" + push_msg_type + '\'' +
                ", push_helper_name='" + push_helper_name + '\'' +
                ", push_helper_tag='" + push_helper_tag + '\'' +
                ", push_helper_logo_url='" + push_helper_logo_url + '\'' +
                ", get_message_list_url='" + get_message_list_url + '\'' +
                '}';
    }
}
