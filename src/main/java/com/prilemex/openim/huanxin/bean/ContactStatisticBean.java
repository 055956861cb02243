/*
 * Carries three int counts: classes, groups and followed organizations. It inherits error_code and
 * error_msg, yet also serves as the data field of ContactStatisticRetBean, whose own error fields
 * sit one level up.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 联系人统计数据信息
 */
public class ContactStatisticBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private int class_count;
    private int group_count;
    private int follow_organization_count;

    public int getClass_count() {
        return class_count;
    }

    public int getFollow_organization_count() {
        return follow_organization_count;
    }

    public int getGroup_count() {
        return group_count;
    }

    public void setClass_count(int class_count) {
        this.class_count = class_count;
    }

    public void setFollow_organization_count(int follow_organization_count) {
        this.follow_organization_count = follow_organization_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    @Override
    public String toString() {
        // Prints only the three counts, not the inherited error fields; a count that was never set
        // shows as 0.
        return "ContactStatisticBean [class_count=" + class_count + ", group_count=" + group_count + ", follow_organization_count=" + follow_organization_count + "]";
    }
}
