/*
 * Response wrapper whose public data field holds OfficeActivityMsgBean entries, read and written
 * directly.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 活动消息返回bean
 */
public class OffcieGetActivityMsgListRetBean extends AbstractBaseBean {

    public List<OfficeActivityMsgBean> data;

    /**
     * code and message come from AbstractBaseBean. Only message is wrapped in quotes.
     */
    @Override
    public String toString() {
        return "OffcieGetActivityMsgListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
