/*
 * Carries one message about a material application: its type and subtype codes, its text and
 * formatted time, a detail link, and the application itself in apply_data.
 */
package com.prilemex.office.bean;

public class OfficeMaterialApplyMessageBean {
    public long apply_id;
    public long msg_type;
    public long msg_subtype;
    public String msg_content;
    public String format_msg_time;
    public String webapp_detail_url;
    public OfficeMaterialApplyBean apply_data;

    /**
     * apply_data is printed through OfficeMaterialApplyBean.toString, so one call expands the
     * whole application and its materials.
     */
    @Override
    public String toString() {
        return "OfficeMaterialApplyMessageBean{" +
                "apply_id=" + apply_id +
                ", msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_content='" + msg_content + '\'' +
                ", format_msg_time='" + format_msg_time + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", apply_data=" + apply_data +
                '}';
    }
}
