/*
 * List-row bean extending BaseListViewItemBean that adds one UploadResource; toString prints it
 * along with the inherited viewType, title, content, hint, enableSelect and isSelect fields, so a
 * null resource shows as "null".
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.UploadResource;

public class TeachGivePrizeResItemBean extends BaseListViewItemBean
{
    public UploadResource resource;

    @Override
    public String toString() {
        return "TeachGivePrizeResItemBean{" +
                "resource=" + resource +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
