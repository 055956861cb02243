/*
 * Response wrapper on AbstractBaseBean whose data holds a
 * TeachStudentWealthSubmitPhysicalGoodsOrderBean; toString prints data followed by the inherited
 * code and message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean extends AbstractBaseBean
{
    public TeachStudentWealthSubmitPhysicalGoodsOrderBean data;

    @Override
    public String toString() {
        return "TeachGetStudentWealthSubmitPhysicalGoodsOrderRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
