/*
 * One node of a workflow, holding its ids, the control it is linked to, and its user data both as
 * a list and as a web app string.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeWorkflowLinkBean {
    public long id;//节点 ID	是	long(20)
    public long user_meta_id;//流程 ID	是	long(20)
    public long control_id;//节点控件 ID	是	long(20)
    public long control_link_id;
    public OfficeWorkflowControlBean control_link_data;
    /**
     * The element type is Object, so the elements have no fixed type and callers must check each
     * one before use.
     */
    public List<Object>  user_data;
    public String webapp_user_data;

    @Override
    public String toString() {
        return "OfficeWorkflowLinkBean{" +
                "id=" + id +
                ", user_meta_id=" + user_meta_id +
                ", control_id=" + control_id +
                ", control_link_id=" + control_link_id +
                ", control_link_data=" + control_link_data +
                ", user_data=" + user_data +
                ", webapp_user_data='" + webapp_user_data + '\'' +
                '}';
    }
}
