package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * One title column of a leave statistic detail (GetLeaveStatisticDetailBean.title); no field of it is read.
 */
public class GetLeaveStatisticDetailTitleBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
