/*
 * Wraps one DiscussBasicInfo in its data field, on top of what AbstractBaseBean holds. data is
 * null until setData is called, and toString prints only data.
 */
package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;

public class GetDiscussBasicInfoRetBean extends AbstractBaseBean {
    private DiscussBasicInfo data;

    public DiscussBasicInfo getData() {
        return data;
    }

    public void setData(DiscussBasicInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDiscussBasicInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
