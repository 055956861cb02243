/*
 * Describes a resource by an int type, a long resource_id and two strings, resource_md and md, all
 * private behind plain getters and setters.
 */
package com.base.library.bean;

public class ApiResourceBean{
    private int type;
    private long resource_id;
    private String resource_md;
    private String md;


    public void setType(int type) {
        this.type = type;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_md(String resource_md) {
        this.resource_md = resource_md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public int getType() {
        return this.type;
    }

    public long getResource_id() {
        return this.resource_id;
    }

    public String getResource_md() {
        return this.resource_md;
    }

    public String getMd() {
        return this.md;
    }

    /**
     * Strings are quoted in the output and numbers are not, so a null md prints as md='null'.
     */
    @Override
    public String toString() {
        return "ApiResourceBean{" +
                "type=" + type +
                ", resource_id=" + resource_id +
                ", resource_md='" + resource_md + '\'' +
                ", md='" + md + '\'' +
                '}';
    }
}
