/*
 * Extends BaseListViewItemBean with one public EquipmentMetaBean, and its toString prints that
 * object together with the inherited viewType, title, content, hint, enableSelect and isSelect
 * fields.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class SelectBlueToothItemBean extends BaseListViewItemBean {
    public EquipmentMetaBean info;

    @Override
    public String toString() {
        return "SelectBlueToothItemBean{" +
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
