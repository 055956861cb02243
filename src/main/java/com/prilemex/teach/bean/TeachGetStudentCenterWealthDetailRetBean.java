/*
 * Response wrapper on AbstractBaseBean whose data holds a TeachStudentCenterWealthDetailBean;
 * toString prints data with the inherited code and message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentCenterWealthDetailRetBean extends AbstractBaseBean
{
    public TeachStudentCenterWealthDetailBean data;

    @Override
    public String toString() {
        return "TeachGetStudentCenterWealthDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
