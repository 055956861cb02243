/*
 * Exposes a public list of GradeItem entries as a field with no accessors. Its toString also
 * prints the inherited code and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetGradeListRetBean extends AbstractBaseBean {
    public List<GradeItem> data;

    @Override
    public String toString() {
        return "GetGradeListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
