/*
 * Wraps a public list of OfficeMaterialTypeBean in data, next to the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMaterialTypeListRetBean extends AbstractBaseBean {
    public List<OfficeMaterialTypeBean> data;

    @Override
    public String toString() {
        // Prints data, code and message, with data rendered by its own toString.
        return "GetMaterialTypeListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
