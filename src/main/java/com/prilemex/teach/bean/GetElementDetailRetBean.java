/*
 * Carries one public TeachTopicElementBean in data, and its toString appends the inherited code
 * and message, so a logged value shows the status too.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 功能模块：获取课程元素单元详情
 */
public class GetElementDetailRetBean extends AbstractBaseBean {
    public TeachTopicElementBean data;

    @Override
    public String toString() {
        return "GetElementDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
