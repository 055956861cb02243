/*
 * Response envelope whose data field holds the list of OfficeVenueDetailRoomBean rooms, null when
 * absent.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 场所对应的房间
 */
public class OfficeVenueDetailRoomRetBean extends AbstractBaseBean {

    private List<OfficeVenueDetailRoomBean> data;


    public List<OfficeVenueDetailRoomBean> getData() {
        return data;
    }

    public void setData(List<OfficeVenueDetailRoomBean> data) {
        this.data = data;
    }
}
