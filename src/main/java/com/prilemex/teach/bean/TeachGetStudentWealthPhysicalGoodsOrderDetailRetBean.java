/*
 * Response wrapper on AbstractBaseBean whose data holds a
 * TeachStudentWealthPhysicalGoodsOrderDetailBean; toString prints data followed by the inherited
 * code and message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean extends AbstractBaseBean
{
    public TeachStudentWealthPhysicalGoodsOrderDetailBean data;

    @Override
    public String toString() {
        return "TeachGetStudentWealthPhysicalGoodsOrderDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
