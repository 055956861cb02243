/*
 * Wraps one GetRecentTaskSet as data. toString prints it through the nested toString and leaves
 * out the inherited code and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetRecentTaskSetRetBean extends AbstractBaseBean {
    private GetRecentTaskSet data;

    public GetRecentTaskSet getData() {
        return data;
    }

    public void setData(GetRecentTaskSet data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetRecentTaskSetRetBean{" +
                "data=" + data +
                '}';
    }
}
