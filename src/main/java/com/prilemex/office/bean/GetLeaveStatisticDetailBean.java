/*
 * Holds only a list of GetLeaveStatisticDetailTitleBean, which is null until it is assigned.
 */
package com.prilemex.office.bean;

import java.util.List;

public class GetLeaveStatisticDetailBean {
    public List<GetLeaveStatisticDetailTitleBean> title;
}
