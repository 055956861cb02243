/*
 * List row model pairing a view type and selection flag with a SubjectBean. Because VIEW_TYPE_INFO
 * is 0, a new item already has that type.
 */
package com.ixmeno.attach.bean;

public class AttachSelectSubjectItemBean {

    public static final int VIEW_TYPE_INFO = 0;

    public int viewType;
    public boolean isSelect;
    public SubjectBean info;

    @Override
    public String toString() {
        return "AttachSelectSubjectItemBean{" +
                "viewType=" + viewType +
                ", isSelect=" + isSelect +
                ", info=" + info +
                '}';
    }
}
