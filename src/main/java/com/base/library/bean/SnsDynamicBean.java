/*
 * Describes one dynamic entry with public fields: its type and type name, target id, formatted
 * time, text content, several URLs, the posting user and a list of resource metadata.
 */
package com.base.library.bean;

import java.util.List;

/**
 * 动态详情
 */

public class SnsDynamicBean {

    public long type;
    public String type_name;
    public long target_id;
    public String format_ctime;
    public String face;
    public String content;
    public String webapp_detail_url;
    public String honor_list_url;
    public String total_stat_url;
    public UserInfoBean user;
    public List<ResourceMetaBean> resource;


    /**
     * Prints resource before user, and user expands through UserInfoBean.toString, so one
     * dynamic's text includes that user's full field dump.
     */
    @Override
    public String toString() {
        return "SnsDynamicBean{" +
                "type=" + type +
                ", type_name='" + type_name + '\'' +
                ", target_id=" + target_id +
                ", format_ctime='" + format_ctime + '\'' +
                ", face='" + face + '\'' +
                ", content='" + content + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", honor_list_url='" + honor_list_url + '\'' +
                ", total_stat_url='" + total_stat_url + '\'' +
                ", resource=" + resource +
                ", user=" + user +
                '}';
    }

}
