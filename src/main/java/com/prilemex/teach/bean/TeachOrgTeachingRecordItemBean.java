/*
 * Wraps a TeachMetaBean as one list row whose viewType marks it as a record, a line or a space.
 * Its fields are private with plain accessors.
 */
package com.prilemex.teach.bean;

public class TeachOrgTeachingRecordItemBean {

    public static final int VIEW_TYPE_TEACH_META = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    /**
     * Is 0 by default, which is VIEW_TYPE_TEACH_META, so a row built without setViewType counts as
     * a record row.
     */
    private int viewType;

    private TeachMetaBean teachMeta;

    /**
     * Returns the wrapped bean itself, so changes made through it show in this row.
     */
    public TeachMetaBean getTeachMeta() {
        return teachMeta;
    }

    public int getViewType() {
        return viewType;
    }

    public void setTeachMeta(TeachMetaBean teachMeta) {
        this.teachMeta = teachMeta;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachOrgTeachingRecordItemBean{" +
                "viewType=" + viewType +
                ", teachMeta=" + teachMeta +
                '}';
    }

}
