/*
 * Exposes a public list of TeachEvaluateFormMsgBean items directly, with no accessors, and prints
 * it along with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetEvaluateNotifyListRetList extends AbstractBaseBean {

    public List<TeachEvaluateFormMsgBean> data;

    @Override
    public String toString() {
        return "GetEvaluateNotifyListRetList{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
