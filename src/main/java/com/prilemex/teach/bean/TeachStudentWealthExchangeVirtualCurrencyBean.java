/*
 * Declares no fields beyond those of AbstractBaseBean; toString formats just the inherited code
 * and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachStudentWealthExchangeVirtualCurrencyBean extends AbstractBaseBean {


    @Override
    public String toString() {
        return "TeachStudentWealthExchangeVirtualCurrencyBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
