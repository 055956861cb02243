/*
 * Extends BaseMsgBean with the evaluation-form data a message carries: a nested FormInfo summary,
 * a visit flag and two addresses. All added fields are public and set directly, and toString
 * prints both these and the inherited message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseMsgBean;

public class TeachEvaluateFormMsgBean extends BaseMsgBean {
    // 表单专业评审，确认信息
    public static final long MSG_SUBTYPE_TE_EDIT = 0L;
    // 专业评审结果，确认信息
    public static final long MSG_SUBTYPE_TO_ST = 0L;
    // 具体评价表单反馈信息
    public static final long MSG_SUBTYPE_TO_PA = 0L;
    // 表单专业评审，评价信息
    public static final long MSG_SUBTYPE_TE_EVALUATE = 0L;
    /**
     * Null when no form summary is attached, in which case toString prints form_info=null.
     */
    public FormInfo form_info;  //评价表单信息
    public long visit_flag;  //链接访问标识
    public String form_error_url;  //找不到表单时指向的错误提示页地址
    public String student_detail_url;  //学生评价详情链接地址

    /**
     * 表单信息
     */
    public static class FormInfo {
        /**
         * FormInfo is a static nested class, so it can be built without an enclosing message, and
         * its id is the form's own id, separate from the inherited message id.
         */
        public long id;  //表单id
        public long type;  //该评价表单类型
        public String type_name;  //该评价表单类型名称
        public String name;  //评价表单名称
        public String user_name;  //评价表单完成人名称
        public long item_count;  //表单所拥有的题目数量
        public String format_end_time;  //截止日期
        /**
         * A stored count, not checked against item_count or anything else.
         */
        public long user_count;  //已完成反馈的人数

        @Override
        public String toString() {
            return "FormInfo{" +
                    "id=" + id +
                    ", type=" + type +
                    ", type_name='" + type_name + '\'' +
                    ", name='" + name + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", item_count=" + item_count +
                    ", format_end_time='" + format_end_time + '\'' +
                    ", user_count=" + user_count +
                    '}';
        }
    }

    /**
     * Reads inherited fields such as send_uid and msg_subtype by name, so it depends on
     * BaseMsgBean keeping them visible to subclasses.
     */
    @Override
    public String toString() {
        return "TeachEvaluateFormMsgBean{" +
                "form_info=" + form_info +
                ", visit_flag=" + visit_flag +
                ", form_error_url='" + form_error_url + '\'' +
                ", student_detail_url='" + student_detail_url + '\'' +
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
