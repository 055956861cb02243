/*
 * Describes one workflow instance: its ids, creator, status, two detail URLs, a formatted creation
 * time and its list of link nodes. All fields are public and set without checks, and toString
 * nests the creator's and each node's own output.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class OfficeWorkflowInfoBean {
    public long id;//流程 id	是	long(20)
    public long app_meta_id;//流程类型 id	是	long(20)
    public long user_id;
    /**
     * The creation time is kept as preformatted text and is printed as it stands.
     */
    public String format_ctime;
    public long status;//流程状态    0 初始化 1 须填写 2 须审批 3 审批过 4 已完成 5 被关闭	是	long(5)
    public String webapp_detail_url;
    public String detail_url;
    public UserInfoBean create_user_data;
    public List<OfficeWorkflowLinkBean> link_data;//节点列表	是	List<OfficeWorkflowLinkBean>

    @Override
    public String toString() {
        return "OfficeWorkflowInfoBean{" +
                "id=" + id +
                ", app_meta_id=" + app_meta_id +
                ", user_id=" + user_id +
                ", format_ctime='" + format_ctime + '\'' +
                ", status=" + status +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", create_user_data=" + create_user_data +
                ", link_data=" + link_data +
                '}';
    }
}
