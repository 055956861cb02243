/*
 * Holds a school name, car_nr, one OfficeCarInfoBean, approve_status and two lists of
 * UserInfoBean, one for approve_user_data and one for copy_person; toString prints every field,
 * with nested beans printed through their own toString.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

public class OfficeCarApplyDefaultBean {

    public String school;
    public long car_nr;
    public OfficeCarInfoBean car;
    public long approve_status;
    public List<UserInfoBean> approve_user_data;
    public List<UserInfoBean> copy_person;


    @Override
    public String toString() {
        return "OfficeCarApplyDefaultBean{" +
                "school='" + school + '\'' +
                ", car_nr=" + car_nr +
                ", car=" + car +
                ", approve_status=" + approve_status +
                ", approve_user_data=" + approve_user_data +
                ", copy_person=" + copy_person +
                '}';
    }
}
