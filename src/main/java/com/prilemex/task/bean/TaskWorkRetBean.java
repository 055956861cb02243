/*
 * Wraps a single TaskListInfoBean under data on top of AbstractBaseBean; the getter hands back the
 * stored object itself, or null if never set.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class TaskWorkRetBean extends AbstractBaseBean
{
    private TaskListInfoBean data;

    public TaskListInfoBean getData() {
        return data;
    }

    public void setData(TaskListInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TaskWorkRetBean{" +
                "data=" + data +
                '}';
    }
}
