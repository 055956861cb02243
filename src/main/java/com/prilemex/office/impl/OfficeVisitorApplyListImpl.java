/*
 * Contract for switching a visitor application list's time range, passing its id and label.
 */
package com.prilemex.office.impl;

/**
 * 访客申请的日期记录切换
 */
public interface OfficeVisitorApplyListImpl {

    void onChangeTimeType(long timeType, String timeTypeText);

}
