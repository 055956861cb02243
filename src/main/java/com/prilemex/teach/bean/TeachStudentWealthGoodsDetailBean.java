/*
 * Wraps one TeachStudentWealthUserGoodsListBean in data beside the inherited code and message;
 * toString prints all three.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachStudentWealthGoodsDetailBean extends AbstractBaseBean {

    public TeachStudentWealthUserGoodsListBean data;


    @Override
    public String toString() {
        return "TeachStudentWealthGoodsDetailBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
