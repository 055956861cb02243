/*
 * Holds a resource reference as public fields with no accessors, in two parallel sets:
 * resource_id, resource_type, resource_md and resource_url, and id, type, md and url.
 */
package com.ixmeno.attach.bean;

public class ResourceJsonBean {
    public long resource_id ;
    public long id ;
    public int resource_type ;
    public int type ;
    public String resource_md;
    public String md;
    public String resource_url;
    public String url;

    @Override
    public String toString() {
        // Prints both sets, so either one can be checked when debugging.
        return "ResourceJsonBean{" +
                "resource_id=" + resource_id +
                ", id=" + id +
                ", resource_type=" + resource_type +
                ", type=" + type +
                ", resource_md='" + resource_md + '\'' +
                ", md='" + md + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
