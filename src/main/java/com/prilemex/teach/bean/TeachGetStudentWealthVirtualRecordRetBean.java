/*
 * Response wrapper on AbstractBaseBean whose data is a list of TeachStudentWealthRecordListBean,
 * alongside money and count totals and a SchoolWealthCurrencyBean.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.SchoolWealthCurrencyBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachGetStudentWealthVirtualRecordRetBean extends AbstractBaseBean
{
    public long money;
    /**
     * count is stored apart from data, and nothing here ties it to data.size().
     */
    public long count;
    public SchoolWealthCurrencyBean school_wealth_currency;
    public List<TeachStudentWealthRecordListBean> data;

    @Override
    public String toString() {
        return "TeachGetStudentWealthVirtualRecordRetBean{" +
                "money=" + money +
                ", count=" + count +
                ", school_wealth_currency=" + school_wealth_currency +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
