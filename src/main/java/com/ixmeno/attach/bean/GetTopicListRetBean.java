package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetTopicListRetBean
 */
public class GetTopicListRetBean extends AbstractBaseBean {
    private List<TopicBean> data;

    public List<TopicBean> getData() {
        return data;
    }

    public void setData(List<TopicBean> data) {
        this.data = data;
    }
}
