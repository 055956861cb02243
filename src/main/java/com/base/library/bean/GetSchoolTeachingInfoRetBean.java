/*
 * Wraps one TeachTeachingInfo as data, next to the code and message inherited from
 * AbstractBaseBean.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class GetSchoolTeachingInfoRetBean extends AbstractBaseBean {
    /**
     * data : {"id":"564e0416b45b9bdb028b4567","name":"学校的教学信息","preparation":"","study":"","homework":"","course":"","lang":"cn","periods":0,"min":0,"lesson_teacher":"","check_mark":0,"modify_mark":0,"template_id":25}
     */
    public TeachTeachingInfo data;

    @Override
    public String toString() {
        // Prints data, code and the quoted message. A null data shows as data=null.
        return "GetSchoolTeachingInfoRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
