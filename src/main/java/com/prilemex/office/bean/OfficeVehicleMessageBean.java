package com.prilemex.office.bean;

import java.util.List;

/**
 * 车辆通知
 */
public class OfficeVehicleMessageBean {

    /**
     * cars	array	Y	车辆信息
     * id	int	Y	通知id
     * msg_content	string	Y	消息内容
     * detail_url	string	Y	通知详情链接
     * format_push_time	string	Y	推送时间
     * status	int	Y	车辆使用状态：0-未申请，1-申请中，2-车辆不足，3-申请成功（审批中），4-审批通过，5-已拒绝，6-使用中，7-归还
     * status_title	string	Y	车辆状态标题
     * description	string	Y	车辆状态测试
     * logo	string	Y	logo
     * username	string	Y	申请人姓名
     * format_start_time	string	Y	格式化开始时间
     * format_end_time	string	Y	格式化结束时间
     * web_detail_url	string	Y	网页车辆详情链接
     */

    public List<OfficeCarInfoBean> cars;// 车辆信息
    public String description;// 车辆状态测试
    public String detail_url;//通知详情链接
    /**
     * The start and end times arrive preformatted as text and are not parsed here.
     */
    public String format_end_time;// 格式化结束时间
    public String format_push_time;// 推送时间
    public String format_start_time;// 格式化开始时间
    public long id;// 通知id
    public String logo;// logo
    public String msg_content;// 消息内容
    /**
     * This is stored as a long, so compare it against the codes 0 to 7 listed above. status_title
     * carries the display text.
     */
    public long status;// 车辆使用状态：0-未申请，1-申请中，2-车辆不足，3-申请成功（审批中），4-审批通过，5-已拒绝，6-使用中，7-归还
    public String status_title;// 车辆状态标题
    public String username;//申请人姓名
    public String web_detail_url;// 网页车辆详情链接


}
