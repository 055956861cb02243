/*
 * Carries one public TeachTopicInfoBean in data and prints it with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetTeachTopicDetailRetBean extends AbstractBaseBean {
    public TeachTopicInfoBean data;
    
    @Override
    public String toString() {
        return "GetTeachTopicDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
