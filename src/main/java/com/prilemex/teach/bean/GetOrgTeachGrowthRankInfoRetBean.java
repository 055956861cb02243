/*
 * Holds a list of OrgTeachGrowthRankInfoBean items that can be reached directly, since the field
 * is public, as well as through the getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetOrgTeachGrowthRankInfoRetBean extends AbstractBaseBean {

    public List<OrgTeachGrowthRankInfoBean> data;

    public List<OrgTeachGrowthRankInfoBean> getData() {
        return data;
    }

    public void setData(List<OrgTeachGrowthRankInfoBean> data) {
        this.data = data;
    }

    /**
     * Omits the inherited code and message.
     */
    @Override
    public String toString() {
        return "GetOrgTeachGrowthRankInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
