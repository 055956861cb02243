/*
 * Holds a resource type, resource id, user id and text content as private fields with plain
 * accessors, and toString prints all four.
 */
package com.prilemex.office.bean;

public class ForwardDescSimpleBean {

    /**
     * These four fields match four of ForwardResourceBean's fields by name and type, but no code
     * here converts between the two classes.
     */
    private int resource_type;
    private String content;
    private long user_id;
    private long resource_id;

    public String getContent() {
        return content;
    }

    public long getResource_id() {
        return resource_id;
    }

    public int getResource_type() {
        return resource_type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Wraps content in single quotes, so a null content prints as 'null'.
     */
    @Override
    public String toString() {
        return "ForwardDescSimpleBean{" +
                "resource_type=" + resource_type +
                ", content='" + content + '\'' +
                ", user_id=" + user_id +
                ", resource_id=" + resource_id +
                '}';
    }
}
