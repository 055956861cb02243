package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetPublishToMeTaskListRetBean
 */
public class GetPublishToMeTaskListRetBean extends AbstractBaseBean {
    private List<GetPublishToMeTaskListBean> data;

    public List<GetPublishToMeTaskListBean> getData() {
        return data;
    }

    public void setData(List<GetPublishToMeTaskListBean> data) {
        this.data = data;
    }
}
