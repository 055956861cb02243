/*
 * Exposes a public list of TeachEvaluateSheetMsgBean items, shown in toString alongside the
 * inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetSheetMsgListRetBean extends AbstractBaseBean {
    public List<TeachEvaluateSheetMsgBean> data;

    @Override
    public String toString() {
        return "GetSheetMsgListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
