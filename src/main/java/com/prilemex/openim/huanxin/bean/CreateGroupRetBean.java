/*
 * Response wrapper for group creation whose data field is null until setData is called.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 创建群组返回bean
 */
public class CreateGroupRetBean extends AbstractBaseBean {
    private CreateedGroupBean data;

    public CreateedGroupBean getData() {
        return data;
    }

    public void setData(CreateedGroupBean data) {
        this.data = data;
    }
}
