/*
 * Extends BaseMsgBean with an evaluation sheet as target_data, attached resource data, a visit
 * flag and three addresses; toString prints both these and the inherited message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseMsgBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

public class TeachEvaluateSheetMsgBean extends BaseMsgBean {
    /**
     * Carries a whole sheet record; student_detail_url and print_student_url exist both here and
     * on the sheet, and the two copies are set independently.
     */
    public TeachEvaluateSheetMetaBean target_data;  //评价表目标数据
    /**
     * Null when no resource is attached; toString then prints resource_data=null.
     */
    public ResourceInfoBean resource_data;  //资源数据
    public long visit_flag;  //链接访问标识
    public String form_error_url;  //找不到表单时指向的错误提示页地址
    public String student_detail_url;  //某学生所有点评链接地址
    public String print_student_url;  //打印表格链接地址

    @Override
    public String toString() {
        // Reads inherited fields such as recv_uid by name, so BaseMsgBean must keep them visible
        // to subclasses.
        return "TeachEvaluateSheetMsgBean{" +
                "target_data=" + target_data +
                ", resource_data=" + resource_data +
                ", visit_flag=" + visit_flag +
                ", form_error_url='" + form_error_url + '\'' +
                ", student_detail_url='" + student_detail_url + '\'' +
                ", print_student_url='" + print_student_url + '\'' +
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
