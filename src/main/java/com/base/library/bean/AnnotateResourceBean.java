/*
 * Holds a resource's string id and its url, and toString quotes both values.
 */
package com.base.library.bean;

public class AnnotateResourceBean {
    public String id;
    public String url;

    @Override
    public String toString() {
        return "AnnotateResourceBean{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
