/*
 * Exposes a public list of ResourceMetaBean items from the attach package, printed in toString
 * with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.ResourceMetaBean;

import java.util.List;

public class GetTeachCourseFaceRetBean extends AbstractBaseBean {
    public List<ResourceMetaBean> data;

    @Override
    public String toString() {
        return "GetTeachCourseFaceRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
