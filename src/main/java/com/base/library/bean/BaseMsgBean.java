/*
 * A message page record that adds a structured resource object, msg_resource, to the message
 * fields inherited from AbstractMsgBean. toString prints the resource through
 * BaseMsgResBean.toString, followed by the inherited id, sender, receiver, type, title, content,
 * status and time fields.
 */
package com.base.library.bean;

/**
 * 类说明： 信息页面实体类
 */
public class BaseMsgBean extends AbstractMsgBean {

    public BaseMsgResBean msg_resource;

    @Override
    public String toString() {
        return "BaseMsgBean{" +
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
