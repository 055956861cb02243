/*
 * List row for a drive directory. It inherits the shared row fields from BaseListViewItemBean and
 * adds a public DirectoryBean in info.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class SkySchoolDriveItemBean extends BaseListViewItemBean {

    public DirectoryBean info;

    /**
     * Prints info together with the inherited fields viewType, title, content, hint, enableSelect
     * and isSelect.
     */
    @Override
    public String toString() {
        return "SkySchoolDriveItemBean{" +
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
