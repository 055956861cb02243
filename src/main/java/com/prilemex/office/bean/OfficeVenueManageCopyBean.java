/*
 * Holds copied users as a count string and a list of OfficeVenueOrderItemUserBean. count is "1" in
 * the sample and nothing ties it to data's size, so comparing the two needs parsing and they may
 * disagree.
 */
package com.prilemex.office.bean;

import java.util.List;

/**
 * 抄送人 bean
 */
public class OfficeVenueManageCopyBean {

    /**
     * 			"count": "1",
     * 			"data": [
     * 				{
     * 					"school_code": "admin",
     * 					"type": "2",
     * 					"telephone": "",
     * 					"logo": "",
     * 					"gender": "0",
     * 					"logo_md": ""
     *            }
     * 			]
     */

    public String count;// "1",
    public List<OfficeVenueOrderItemUserBean> data;

    public String getCount() {
        return count;
    }

    public List<OfficeVenueOrderItemUserBean> getData() {
        return data;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<OfficeVenueOrderItemUserBean> data) {
        this.data = data;
    }


}
