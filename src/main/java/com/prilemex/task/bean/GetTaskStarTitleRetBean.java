/*
 * Carries a TaskStarTitleBean as the data of an AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class GetTaskStarTitleRetBean extends AbstractBaseBean {

    private TaskStarTitleBean data;

    public TaskStarTitleBean getData() {
        return data;
    }

    public void setData(TaskStarTitleBean data) {
        this.data = data;
    }

    /**
     * Prints only data, using TaskStarTitleBean's own toString; a null data prints as data=null.
     */
    @Override
    public String toString() {
        return "GetTaskStarTitleRetBean{" +
                "data=" + data +
                '}';
    }
}
