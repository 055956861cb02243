/*
 * Extends a list-view item with an uploaded resource and a list of annotation entries, both public
 * fields that callers set directly.
 */
package com.prilemex.task.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.UploadResource;

import java.util.List;

public class TaskUserResourceGridItemBean extends BaseListViewItemBean
{

    public UploadResource uploadResource;

    /**
     * The type is written fully qualified, so it always resolves to the attach package's
     * ResourceInfoBean.
     */
    public List<com.ixmeno.attach.bean.ResourceInfoBean> annotateList;

    /**
     * Unlike the other beans, this also prints the inherited viewType, title, content, hint,
     * enableSelect and isSelect, so those fields must stay visible to this subclass.
     */
    @Override
    public String toString() {
        return "TaskUserResourceGridItemBean{" +
                "uploadResource=" + uploadResource +
                ", annotateList=" + annotateList +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
