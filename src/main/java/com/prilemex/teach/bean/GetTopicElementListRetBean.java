/*
 * Exposes a public list of TeachTopicElementBean items, the list form of the single value in
 * GetElementDetailRetBean, printed with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetTopicElementListRetBean extends AbstractBaseBean {
    public List<TeachTopicElementBean> data;

    @Override
    public String toString() {
        return "GetTopicElementListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
