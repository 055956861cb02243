/*
 * A message record whose resource is held as a raw string instead of the structured BaseMsgResBean
 * that BaseMsgBean carries. Every other field comes from AbstractMsgBean, and toString lists those
 * fields after the resource.
 */
package com.base.library.bean;

/**
 * 类说明： 信息实体类
 */
public class BaseMsgMetaBean extends AbstractMsgBean {
    //消息资源
    public String msg_resource;

    /**
     * Wraps msg_resource in quotes, so an unset resource prints as 'null'.
     */
    @Override
    public String toString() {
        return "BaseMsgMetaBean{" +
                "msg_resource='" + msg_resource + '\'' +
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
