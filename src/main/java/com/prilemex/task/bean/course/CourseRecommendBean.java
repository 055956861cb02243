/*
 * Response wrapper built on AbstractBaseBean whose data field holds the list of
 * CourseRecommedInfoBean entries; toString prints only that list.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class CourseRecommendBean extends AbstractBaseBean {
    private List<CourseRecommedInfoBean> data;

    public List<CourseRecommedInfoBean> getData() {
        return data;
    }

    public void setData(List<CourseRecommedInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseRecommendBean{" +
                "data=" + data +
                '}';
    }
}
