/*
 * Pairs a BaseIdNameBean with a viewType that marks the row as either an info row or a spec row.
 * It has plain accessors and a toString that prints both fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseIdNameBean;

/**
 * 通用item
 */
public class TeachIdNameFixWidthSelectItemBean {
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_SPEC = 1;

    /**
     * An unset viewType is 0, which matches VIEW_TYPE_INFO.
     */
    private int viewType;
    private BaseIdNameBean data;

    public BaseIdNameBean getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setData(BaseIdNameBean data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachIdNameFixWidthSelectItemBean{" +
                "viewType=" + viewType +
                ", data=" + data +
                '}';
    }
}
