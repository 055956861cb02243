/*
 * Exposes a public list of SubjectBean entries as a field with no accessors. toString prints it
 * together with the inherited code and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetSubjectListRetBean extends AbstractBaseBean {
    public List<SubjectBean> data;

    @Override
    public String toString() {
        return "GetSubjectListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
