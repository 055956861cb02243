/*
 * Adds two URL strings, named for a default and a selected state, to the list-item fields
 * inherited from BaseListViewItemBean; toString prints both along with the inherited fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachSetPrizeGrowthValueItemBean extends BaseListViewItemBean {
    /**
     * Nothing in this class picks between the two URLs by isSelect; the code that reads them makes
     * that choice.
     */
    public String defaultUrl;
    public String selectUrl;

    @Override
    public String toString() {
        return "TeachSetPrizeGrowthValueItemBean{" +
                "defaultUrl='" + defaultUrl + '\'' +
                ", selectUrl='" + selectUrl + '\'' +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
