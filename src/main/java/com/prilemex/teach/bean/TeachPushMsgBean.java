/*
 * Adds a msg_resource payload of type TeachingTaskMsgBean to the message fields inherited from
 * AbstractMsgBean; toString prints the payload first and then the inherited fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.AbstractMsgBean;

/**
 * 消息推送
 */
public class TeachPushMsgBean extends AbstractMsgBean {
    public TeachingTaskMsgBean msg_resource;

    @Override
    public String toString() {
        // msg_resource is printed through its own toString, or as null when unset, while the
        // inherited fields are read directly by name.
        return "TeachPushMsgBean{" +
                "msg_resource=" + msg_resource +
                ", id=" + id +
                ", send_type=" + send_type +
                ", send_uid=" + send_uid +
                ", recv_type=" + recv_type +
                ", recv_uid=" + recv_uid +
                ", msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", status=" + status +
                ", format_msg_time='" + format_msg_time + '\'' +
                '}';
    }
}
