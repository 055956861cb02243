/*
 * Holds a venue's management settings: the rule record, the approving users, the copied users with
 * their count, and the department. The sample above shows only the rule's own keys. Fields are
 * public and also have accessors, and any of the four stays null when its key is missing from the
 * JSON.
 */
package com.prilemex.office.bean;

import java.util.List;

/**
 * 场所详情
 *
 */
public class OfficeVenueManageBean {

    /**
     * "id": "1",
     *             "user_id": "1",
     *             "content": "这里是场所管理规范",
     *             "detail": "<p>这里是场所管理规范</p>",
     *             "limit_status": "0",
     *             "approve_status": "0",
     *             "format_ctime": "2020-04-19 16:08:14"
     */

    public OfficeVenueOrderItemRuleBean rule;

    public List<OfficeVenueOrderItemUserBean> approve_user_data;
    /**
     * Unlike approve_user_data, a bare list, copy_data wraps its list together with a separate
     * count string.
     */
    public OfficeVenueManageCopyBean copy_data;
    public OfficeVenueOrderItemDepartmentBean department_data;

    public List<OfficeVenueOrderItemUserBean> getApprove_user_data() {
        return approve_user_data;
    }

    public OfficeVenueManageCopyBean getCopy_data() {
        return copy_data;
    }

    public OfficeVenueOrderItemDepartmentBean getDepartment_data() {
        return department_data;
    }

    public OfficeVenueOrderItemRuleBean getRule() {
        return rule;
    }

    public void setApprove_user_data(List<OfficeVenueOrderItemUserBean> approve_user_data) {
        this.approve_user_data = approve_user_data;
    }

    public void setCopy_data(OfficeVenueManageCopyBean copy_data) {
        this.copy_data = copy_data;
    }

    public void setDepartment_data(OfficeVenueOrderItemDepartmentBean department_data) {
        this.department_data = department_data;
    }

    public void setRule(OfficeVenueOrderItemRuleBean rule) {
        this.rule = rule;
    }
}
