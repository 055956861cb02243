/*
 * Contract for submitting a new venue and refreshing one building's room count by id.
 */
package com.prilemex.office.impl;

/**
 * 场地新增的提交，更新所选楼栋的房间数
 */
public interface OfficeVenueAddImpl {

    void doSubmit();

    void updateSelectBuildingRoomCount(long buildingId);

}
