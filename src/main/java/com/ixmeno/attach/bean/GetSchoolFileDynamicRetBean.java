/*
 * Exposes a public list of SkySchoolFileDynamicBean entries as a field with no accessors. toString
 * prints the list along with the inherited code and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetSchoolFileDynamicRetBean extends AbstractBaseBean {
    public List<SkySchoolFileDynamicBean> data;

    @Override
    public String toString() {
        return "GetSchoolFileDynamicRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
