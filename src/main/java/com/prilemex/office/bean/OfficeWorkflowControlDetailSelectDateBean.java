package com.prilemex.office.bean;

public class OfficeWorkflowControlDetailSelectDateBean {
    public long type;//日期类型 1 年月日时分秒； 2 年月日时分 3 年月日时 4 年月日 5 年月 6 年 7 时间段	是	long(5)
    /**
     * The format text is kept as given and is not checked against type here.
     */
    public String format;//日期格式	是	String
    public long select;//是否可以选择	0 不可以 1 可以	是	long(5)
    public String desc;//日期描述	是	String

    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailDateBean{" +
                "type=" + type +
                ", format='" + format + '\'' +
                ", select=" + select +
                ", desc='" + desc + '\'' +
                '}';
    }
}
