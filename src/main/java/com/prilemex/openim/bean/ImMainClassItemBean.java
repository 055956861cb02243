/*
 * Extends BaseListViewItemBean with four public long flags and an EagleClassBean info payload.
 * There are no accessors, so callers read and write the fields directly.
 */
package com.prilemex.openim.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.EagleClassBean;

/**
 * e系列课程列表条目数据模型
 */

public class ImMainClassItemBean extends BaseListViewItemBean {
    public long task_flag;
    public long question_flag;
    public long dynamic_flag;
    public long im_flag;
    public EagleClassBean info;

    /**
     * Prints info first, then the four flags, then the inherited list-item fields viewType, title,
     * content, hint, enableSelect and isSelect.
     */
    @Override
    public String toString() {
        return "ImMainClassItemBean{" +
                "info=" + info +
                ", task_flag=" + task_flag +
                ", question_flag=" + question_flag +
                ", dynamic_flag=" + dynamic_flag +
                ", im_flag=" + im_flag +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
