/*
 * Exposes a public list of TeachEvaluateFormMetaBean items, printed in toString together with the
 * inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetFormListRetBean extends AbstractBaseBean {
    public List<TeachEvaluateFormMetaBean> data;

    @Override
    public String toString() {
        return "GetFormListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
