/*
 * Response wrapper on AbstractBaseBean whose data holds a
 * TeachStudentWealthCurrencyInfoBySerialBean; toString prints data followed by the inherited code
 * and message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentWealthCurrencyInfoBySerialRetBean extends AbstractBaseBean {
    public TeachStudentWealthCurrencyInfoBySerialBean data;

    @Override
    public String toString() {
        return "TeachGetStudentWealthCurrencyInfoBySerialRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
