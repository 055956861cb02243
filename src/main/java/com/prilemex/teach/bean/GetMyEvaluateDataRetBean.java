/*
 * Carries one public TeachUserEvaluateData value and prints it in toString together with the
 * inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetMyEvaluateDataRetBean extends AbstractBaseBean {
    public TeachUserEvaluateData data;

    @Override
    public String toString() {
        return "GetMyEvaluateDataRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
