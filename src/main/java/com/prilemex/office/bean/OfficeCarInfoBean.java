/*
 * Holds one car record plus a boolean isChecked alongside the record fields; the class is
 * Serializable, so Java serialization writes instances with isChecked included.
 */
package com.prilemex.office.bean;

import java.io.Serializable;

public class OfficeCarInfoBean implements Serializable {

    /**
     * id, project_id and school_id are primitive longs, so an optional value that is absent reads
     * as 0, not null.
     */
    public long id; // 可选
    public String plate_num; //车牌号
    public String name; //用车名称
    public long limit_nr; //核定载人数
    public String description; //备注
    public String resource;//资源 可选
    /**
     * user_id is a String here, unlike the long ids around it.
     */
    public String user_id; //负责人
    public long project_id; // 园区ID 可选
    public long school_id; //学校ID 可选
    public long status; //状态
    public String edit_url; // 编辑地址
    public String car_detail_url; //详情
    public String web_car_detail_url; //详情

    /**
     * Stands apart from the record fields above; it defaults to false, and toString prints it last
     * among all fourteen fields.
     */
    public boolean isChecked;

    @Override
    public String toString() {
        return "OfficeCarInfoBean{" +
                "id=" + id +
                ", plate_num='" + plate_num + '\'' +
                ", name='" + name + '\'' +
                ", limit_nr=" + limit_nr +
                ", description='" + description + '\'' +
                ", resource='" + resource + '\'' +
                ", user_id='" + user_id + '\'' +
                ", project_id=" + project_id +
                ", school_id=" + school_id +
                ", status=" + status +
                ", edit_url='" + edit_url + '\'' +
                ", car_detail_url='" + car_detail_url + '\'' +
                ", web_car_detail_url='" + web_car_detail_url + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
