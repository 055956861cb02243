/*
 * Carries one VoteBaseInfo as data beside the AbstractBaseBean fields. data starts null, and
 * toString shows only data.
 */
package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;

public class GetVoteBasicInfoRetBean extends AbstractBaseBean {

    private VoteBaseInfo data;

    public VoteBaseInfo getData() {
        return data;
    }

    public void setData(VoteBaseInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The printed label reads GetBasicInfoRetBean, not this class name, so log searches need
        // that text.
        return "GetBasicInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
