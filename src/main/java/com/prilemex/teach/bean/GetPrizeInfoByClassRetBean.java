/*
 * Wraps a single GetPrizeInfoByClassDataBean, so the good and bad indicator lists are reached
 * through getData and then getGood or getBad.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetPrizeInfoByClassRetBean extends AbstractBaseBean {

    private GetPrizeInfoByClassDataBean data;


    public GetPrizeInfoByClassDataBean getData() {
        return data;
    }

    public void setData(GetPrizeInfoByClassDataBean data) {
        this.data = data;
    }

    /**
     * A null data prints as data=null.
     */
    @Override
    public String toString() {
        return "GetPrizeInfoByClassRetBean{" +
                "data=" + data +
                '}';
    }
}
