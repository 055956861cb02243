/*
 * List-row bean extending BaseListViewItemBean that adds a single TeachIndicatorsSelectBean prize;
 * toString prints it along with the inherited viewType, title, content, hint, enableSelect and
 * isSelect fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachGivePrizeAlbumSubItemBean extends BaseListViewItemBean
{
    public TeachIndicatorsSelectBean prize;

    @Override
    public String toString() {
        return "TeachGivePrizeAlbumSubItemBean{" +
                "prize=" + prize +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
