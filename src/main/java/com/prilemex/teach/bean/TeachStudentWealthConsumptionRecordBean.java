/*
 * Adds no fields to AbstractBaseBean; its toString prints only the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachStudentWealthConsumptionRecordBean extends AbstractBaseBean {


    @Override
    public String toString() {
        return "TeachStudentWealthConsumptionRecordBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
