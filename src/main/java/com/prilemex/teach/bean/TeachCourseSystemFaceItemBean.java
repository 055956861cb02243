/*
 * List item for a system course resource inside a teaching task. It adds one resource metadata
 * field to the shared list-item base, and toString prints it alongside the inherited view type,
 * text and selection fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.ResourceMetaBean;

/**
 * 课程中的 授课 任务 系统课程资源 item
 */

public class TeachCourseSystemFaceItemBean extends BaseListViewItemBean {

    public ResourceMetaBean info;  //资源的信息   其中包含具体的业务信息 

    @Override
    public String toString() {
        return "TeachCourseSystemFaceItemBean{" +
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
