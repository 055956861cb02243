/*
 * Response wrapper on AbstractBaseBean with the same payload type,
 * TeachStudentCenterGrowthDetailBean, as the center growth detail wrapper; toString adds the
 * inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentGrowthRecordDetailRetBean extends AbstractBaseBean
{
    public TeachStudentCenterGrowthDetailBean data;

    @Override
    public String toString() {
        return "TeachGetStudentGrowthRecordDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
