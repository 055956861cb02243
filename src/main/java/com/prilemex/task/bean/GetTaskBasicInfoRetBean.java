package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetTaskBasicInfoRetBean
 */
public class GetTaskBasicInfoRetBean extends AbstractBaseBean {
    private TaskListInfoBean data;

    public TaskListInfoBean getData() {
        return data;
    }

    public void setData(TaskListInfoBean data) {
        this.data = data;
    }
}
