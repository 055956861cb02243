/*
 * A list row for choosing a default face. It adds a BaseDefaultFaceBean in info to the view type,
 * text and selection fields inherited from BaseListViewItemBean, and toString prints all of them.
 */
package com.base.library.bean;

public class BaseSelectDefaultFaceItemBean extends BaseListViewItemBean {

    public BaseDefaultFaceBean info;

    @Override
    public String toString() {
        return "BaseSelectDefaultFaceItemBean{" +
                "info=" + info +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
