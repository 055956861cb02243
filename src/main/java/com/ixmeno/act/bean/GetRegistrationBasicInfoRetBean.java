/*
 * Holds one RegistrationBasicInfo in data beside the AbstractBaseBean fields. data starts null,
 * and toString renders only data, delegating to RegistrationBasicInfo's own toString.
 */
package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;

public class GetRegistrationBasicInfoRetBean extends AbstractBaseBean {
    private RegistrationBasicInfo data;

    public RegistrationBasicInfo getData() {
        return data;
    }

    public void setData(RegistrationBasicInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetRegistrationBasicInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
