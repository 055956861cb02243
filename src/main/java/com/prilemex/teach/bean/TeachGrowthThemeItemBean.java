/*
 * Models a list row for a theme: it adds an info payload to the fields it inherits from
 * BaseListViewItemBean. toString prints info first, then the inherited view type, title, content,
 * hint and the two selection flags.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 主题
 */
public class TeachGrowthThemeItemBean extends BaseListViewItemBean {

    public IndicatorsSymbolBean info;

    @Override
    public String toString() {
        return "TeachGrowthThemeItemBean{" +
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
