package com.prilemex.office.bean;

public class OfficeWorkflowConditionDetailBean {
    public long target_type;//角色为0 用户为1 部门为2	是	long(5)
    /**
     * Kept as raw text. Nothing here parses it, whatever target_type says.
     */
    public String target;//目标用户或者部门	是	String
    public long deal_type;//处理类型 创建者：1 处理者：2 任意：3	是	long(5)

    @Override
    public String toString() {
        return "OfficeWorkflowConditionDetailBean{" +
                "target_type=" + target_type +
                ", target='" + target + '\'' +
                ", deal_type=" + deal_type +
                '}';
    }
}
