package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * Reply of the message list request: one page of messages.
 */
public class MessageListRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }

    public void setData(List<MessageBean> data) {
        this.data = data;
    }
}
