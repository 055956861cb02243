/*
 * Response carrying a list of TeachClassDynamicBean in the public data field, read directly
 * without accessors; toString adds the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetClassDynamicListRetBean extends AbstractBaseBean {
    public List<TeachClassDynamicBean> data;

    @Override
    public String toString() {
        return "GetClassDynamicListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
