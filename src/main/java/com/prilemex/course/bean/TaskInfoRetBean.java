package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: TaskInfoRetBean
 */
public class TaskInfoRetBean extends AbstractBaseBean {
    private TaskInfo data;

    public TaskInfo getData() {
        return data;
    }

    public void setData(TaskInfo data) {
        this.data = data;
    }
}
