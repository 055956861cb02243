/*
 * Exposes a long count, a long is_order and a list of TeachCourseCatalogBean items as public
 * fields, and toString prints all three with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetTeachResearchCatalogRetBean extends AbstractBaseBean {
    public long count;
    public long is_order;
    public List<TeachCourseCatalogBean> data;

    @Override
    public String toString() {
        return "GetTeachResearchCatalogRetBean{" +
                "count=" + count +
                ", is_order=" + is_order +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
