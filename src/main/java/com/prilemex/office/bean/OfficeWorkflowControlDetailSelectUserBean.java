package com.prilemex.office.bean;

public class OfficeWorkflowControlDetailSelectUserBean {
    public String desc;//常用联系人	是	String
    public long select;//是否可以选择0 不可以 1 可以	是	long(5)
    /**
     * Upper bound on the number of contacts chosen. Nothing here enforces it.
     */
    public long max;//可以选择的人数数量	是	long(5)

    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailSelectUserBean{" +
                "desc='" + desc + '\'' +
                ", select=" + select +
                ", max=" + max +
                '}';
    }
}
