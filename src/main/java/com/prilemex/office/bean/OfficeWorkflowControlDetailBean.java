/*
 * Holds the detailed settings of one workflow control as public fields. It groups four input
 * settings of the same type, a choice limit, lists of choice options, date, resource and contact
 * options, and several long flags. toString prints every field and nests each bean's own toString
 * output.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeWorkflowControlDetailBean {
    public OfficeWorkflowControlDetailInputBean name;//控件的命名设置
    public OfficeWorkflowControlDetailInputBean description;//控件的描述设置
    public OfficeWorkflowControlDetailInputBean content;//控件的内容设置
    public OfficeWorkflowControlDetailInputBean unit;//控件的数值内容单位设置
    public OfficeWorkflowControlDetailChooseBean selection;//控件的选择种类限制
    /**
     * Any of these lists may be null when no value was set; string concatenation in toString then
     * prints null instead of failing.
     */
    public List<OfficeWorkflowControlDetailChooseDataBean> selection_data;//控件的选择选项设置
    public List<OfficeWorkflowControlDetailSelectDateBean> date;//控件的日期选择
    public List<OfficeWorkflowControlDetailSelectResBean> resource;//控件的多媒体资源类别选择
    public List<OfficeWorkflowControlDetailSelectUserBean> contact;//控件常用联系人的选择
    /**
     * Like the other flags here, is_list is a long rather than a boolean.
     */
    public long is_list;
    public long is_required;//是否必须	是	long(5)
    public long sequence;//排序字段	是	long(5)
    public long is_print;//是否打印	是	long(5)
    public long is_condition;//是否条件	是	long(5)

    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailBean{" +
                "name=" + name +
                ", description=" + description +
                ", content=" + content +
                ", unit=" + unit +
                ", selection=" + selection +
                ", selection_data=" + selection_data +
                ", date=" + date +
                ", resource=" + resource +
                ", contact=" + contact +
                ", is_list=" + is_list +
                ", is_required=" + is_required +
                ", sequence=" + sequence +
                ", is_print=" + is_print +
                ", is_condition=" + is_condition +
                '}';
    }
}
