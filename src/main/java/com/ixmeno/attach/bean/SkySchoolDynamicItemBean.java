/*
 * List row for a school drive activity record. It inherits the shared row fields from
 * BaseListViewItemBean and adds a public SkySchoolFileDynamicBean in info.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class SkySchoolDynamicItemBean extends BaseListViewItemBean {

    public SkySchoolFileDynamicBean info;

    /**
     * Prints info together with the inherited fields viewType, title, content, hint, enableSelect
     * and isSelect.
     */
    @Override
    public String toString() {
        return "SkySchoolDynamicItemBean{" +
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
