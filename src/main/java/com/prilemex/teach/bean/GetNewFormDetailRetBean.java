/*
 * Carries one public TeachEvaluateFormMetaBean in data, printed in toString with the inherited
 * code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetNewFormDetailRetBean extends AbstractBaseBean {
    public TeachEvaluateFormMetaBean data;

    @Override
    public String toString() {
        return "GetNewFormDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
