/*
 * Exam check response on AbstractBaseBean whose data list holds ExamTopicInfoBean items, not
 * ExamInfoBean; it keeps the inherited toString.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 检测信息
 */

public class ExamInfoRetBean extends AbstractBaseBean {
    private List<ExamTopicInfoBean> data;

    public List<ExamTopicInfoBean> getData() {
        return data;
    }

    public void setData(List<ExamTopicInfoBean> data) {
        this.data = data;
    }
}
