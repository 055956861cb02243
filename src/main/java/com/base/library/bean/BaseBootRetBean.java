/*
 * Response that adds an optional BaseUpgradeBean to the inherited code and message fields.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class BaseBootRetBean extends AbstractBaseBean {
    private BaseUpgradeBean upgrade;

    /**
     * Returns null until an upgrade value is set or filled in.
     */
    public BaseUpgradeBean getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(BaseUpgradeBean retBean) {
        this.upgrade = retBean;
    }

    @Override
    public String toString() {
        return "BaseBootRetBean{" +
                "upgrade=" + upgrade +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
