/*
 * Pairs a list of PageInfoBean entries with an int task_id, which defaults to 0 when never set.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class AiUpImageBean {
    public List<PageInfoBean> page_info;
    public int task_id;

    /**
     * The accessor names getPageInfoBean and setPageInfoBean do not match the field name
     * page_info, though both read and write that field directly.
     */
    public List<PageInfoBean> getPageInfoBean() {
        return page_info;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setPageInfoBean(List<PageInfoBean> pageInfoBean) {
        this.page_info = pageInfoBean;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
