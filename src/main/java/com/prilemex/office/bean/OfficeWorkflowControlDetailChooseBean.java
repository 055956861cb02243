package com.prilemex.office.bean;

public class OfficeWorkflowControlDetailChooseBean {
    /**
     * The bounds are stored as received. Nothing here checks selection_min against selection_max.
     */
    public long selection_max;//选择的最大值	是	long(5)
    public long selection_min;//选择的最少值	是	long(5)
    public long max;//选择的最多值	是	long(5)
    public String desc;//控件的描述性文字，不如可以做多选项描述	是	String

    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailChooseBean{" +
                "selection_max=" + selection_max +
                ", selection_min=" + selection_min +
                ", max=" + max +
                ", desc='" + desc + '\'' +
                '}';
    }
}
