/*
 * Response wrapper whose data field carries one GroupBaseBean; data stays null until setData is
 * called.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 请求群组信息,接受概要
 */
public class GroupInfoRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private GroupBaseBean data;

    public GroupBaseBean getData() {
        return data;
    }

    public void setData(GroupBaseBean data) {
        this.data = data;
    }
}
