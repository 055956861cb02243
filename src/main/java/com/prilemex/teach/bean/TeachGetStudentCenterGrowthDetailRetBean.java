/*
 * Response wrapper on AbstractBaseBean whose data holds a TeachStudentCenterGrowthDetailBean;
 * toString prints data with the inherited code and message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentCenterGrowthDetailRetBean extends AbstractBaseBean
{
    public TeachStudentCenterGrowthDetailBean data;

    @Override
    public String toString() {
        return "TeachGetStudentCenterGrowthDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
