/*
 * Adds nothing to AbstractBaseBean; toString prints code and message under the label
 * TeachStudentWealthScavengingDeposit, without the Bean suffix.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachStudentWealthScavengingDepositBean extends AbstractBaseBean {


    @Override
    public String toString() {
        return "TeachStudentWealthScavengingDeposit{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
