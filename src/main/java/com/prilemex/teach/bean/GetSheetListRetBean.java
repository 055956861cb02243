/*
 * Exposes a public list of TeachEvaluateSheetMetaBean items, shown in toString alongside the
 * inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetSheetListRetBean extends AbstractBaseBean {
    public List<TeachEvaluateSheetMetaBean> data;

    @Override
    public String toString() {
        return "GetSheetListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
