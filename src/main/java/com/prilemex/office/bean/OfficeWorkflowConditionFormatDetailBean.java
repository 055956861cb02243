package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class OfficeWorkflowConditionFormatDetailBean {
    public long target_type;//角色为0 用户为1 部门为2	是	long(5)
    public long deal_type;//处理类型 创建者：1 处理者：2 任意：3	是	long(5)
    /**
     * Uses the same codes as OfficeWorkflowConditionDetailBean, but target is a list of user
     * objects instead of text.
     */
    public List<UserInfoBean> target;

    @Override
    public String toString() {
        return "OfficeWorkflowConditionFormatDetailBean{" +
                "target_type=" + target_type +
                ", deal_type=" + deal_type +
                ", target=" + target +
                '}';
    }
}
