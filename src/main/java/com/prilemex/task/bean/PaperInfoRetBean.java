/*
 * Wraps a list of PaperInfoBean questions in a data field, with accessors and a toString that
 * prints the whole list.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * 试卷题目列表返回实体类
 */
public class PaperInfoRetBean {

    private List<PaperInfoBean> data;

    public List<PaperInfoBean> getData() {
        return data;
    }

    public void setData(List<PaperInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PaperInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
