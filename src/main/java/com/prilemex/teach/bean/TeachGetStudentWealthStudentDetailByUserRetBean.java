/*
 * Response wrapper on AbstractBaseBean whose data holds a
 * TeachStudentWealthStudentDetailByUserBean; toString prints data followed by the inherited code
 * and message fields.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetStudentWealthStudentDetailByUserRetBean extends AbstractBaseBean
{
    public TeachStudentWealthStudentDetailByUserBean data;

    @Override
    public String toString() {
        return "TeachGetStudentWealthStudentDetailByUserRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
