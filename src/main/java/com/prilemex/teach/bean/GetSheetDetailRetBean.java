/*
 * Carries one public TeachEvaluateSheetMetaBean in data, which toString prints with the inherited
 * code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetSheetDetailRetBean extends AbstractBaseBean {
    public TeachEvaluateSheetMetaBean data;

    @Override
    public String toString() {
        return "GetSheetDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
