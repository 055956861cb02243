/*
 * Wraps one GetLeaveRuleBean in data, next to the inherited code and message; the class has no
 * toString of its own.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetLeaveRuleRetBean extends AbstractBaseBean {
    public GetLeaveRuleBean data;

    public GetLeaveRuleBean getData() {
        return data;
    }

    public void setData(GetLeaveRuleBean data) {
        this.data = data;
    }
}
