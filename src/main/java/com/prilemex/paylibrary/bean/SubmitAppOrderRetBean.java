/*
 * Holds a SubmitAppOrderData payload on top of AbstractBaseBean, exposed through a getter and
 * setter, and toString prints only that payload.
 */
package com.prilemex.paylibrary.bean;

import com.base.library.net.AbstractBaseBean;

public class SubmitAppOrderRetBean extends AbstractBaseBean{
    private SubmitAppOrderData data;

    public SubmitAppOrderData getData() {
        return data;
    }

    public void setData(SubmitAppOrderData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SubmitAppOrderRetBean{" +
                "data=" + data +
                '}';
    }
}
