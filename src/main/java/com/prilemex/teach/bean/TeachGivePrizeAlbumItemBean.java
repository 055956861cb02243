/*
 * List-row bean extending BaseListViewItemBean that adds a list of TeachIndicatorsSelectBean
 * prizes; toString prints that list along with the inherited viewType, title, content, hint,
 * enableSelect and isSelect fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

import java.util.List;

public class TeachGivePrizeAlbumItemBean extends BaseListViewItemBean
{
    public List<TeachIndicatorsSelectBean> prizeList;

    @Override
    public String toString() {
        return "TeachGivePrizeAlbumItemBean{" +
                "prizeList=" + prizeList +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
