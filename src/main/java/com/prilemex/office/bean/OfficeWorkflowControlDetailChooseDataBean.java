/*
 * One selectable option of a control, pairing a numeric option value with its display name.
 */
package com.prilemex.office.bean;

public class OfficeWorkflowControlDetailChooseDataBean {
    public long option;//控件详情的选择项设置内容	是	long(5)
    public String option_name;//控件详情的选择项设置内容	是	String

    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailChooseDataBean{" +
                "option=" + option +
                ", option_name='" + option_name + '\'' +
                '}';
    }
}
