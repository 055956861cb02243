/*
 * Wraps one OfficeMaterialBean in data, next to the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetMaterialDetailRetBean extends AbstractBaseBean {
    public OfficeMaterialBean data;

    @Override
    public String toString() {
        // An unset data prints as "null"; otherwise its own toString is used.
        return "GetMaterialDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
