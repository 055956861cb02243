/*
 * Workflow message that adds a web app detail URL to BaseMsgBean. toString prints that field
 * together with the inherited id, sender, receiver, type, subtype, title, content, resource,
 * status and time fields.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseMsgBean;

public class OfficeWorkflowMsgBean extends BaseMsgBean {
    public String webapp_detail_url;
    @Override
    public String toString() {
        return "OfficeWorkflowMsgBean{" +
                "webapp_detail_url='" + webapp_detail_url + '\'' +
                ", id=" + id +
                ", send_type=" + send_type +
                ", send_uid=" + send_uid +
                ", recv_type=" + recv_type +
                ", recv_uid=" + recv_uid +
                ", msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", msg_resource=" + msg_resource +
                ", status=" + status +
                ", format_msg_time='" + format_msg_time + '\'' +
                '}';
    }
}
