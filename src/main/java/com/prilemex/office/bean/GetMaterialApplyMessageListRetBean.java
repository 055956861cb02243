/*
 * Wraps a public list of OfficeMaterialApplyMessageBean in data, next to the inherited code and
 * message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMaterialApplyMessageListRetBean extends AbstractBaseBean {
    public List<OfficeMaterialApplyMessageBean> data;

    @Override
    public String toString() {
        // data is printed through its own toString, or as "null" when unset.
        return "GetMaterialApplyMessageListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
