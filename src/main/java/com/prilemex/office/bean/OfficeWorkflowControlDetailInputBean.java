/*
 * Input settings for one control field: a length limit, default text, a description and a unit
 * flag.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;

public class OfficeWorkflowControlDetailInputBean {
    public long max;//控件详情的描述字母最大值	是	long(5)
    /**
     * The JSON key default is a Java keyword and can't be a field name, so Gson maps it onto
     * defaultDesc.
     */
    @SerializedName("default")public String defaultDesc;//控件详情的描述默认内容	是	String
    public String desc;//控件详情的描述	是	String
    public long is_need_unit;//控件详情的是否需要单位（只内容控件使用）	是	long(5)


    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailInputBean{" +
                "max=" + max +
                ", defaultDesc='" + defaultDesc + '\'' +
                ", desc='" + desc + '\'' +
                ", is_need_unit=" + is_need_unit +
                '}';
    }
}
