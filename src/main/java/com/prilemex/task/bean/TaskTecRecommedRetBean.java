/*
 * Wraps a list of CourseRecommedInfoBean under data; the getter returns the stored list itself, or
 * null until setData is called.
 */
package com.prilemex.task.bean;

import java.util.List;

public class TaskTecRecommedRetBean
{
    private List<CourseRecommedInfoBean> data;

    public List<CourseRecommedInfoBean> getData() {
        return data;
    }

    public void setData(List<CourseRecommedInfoBean> data) {
        this.data = data;
    }
    
}
