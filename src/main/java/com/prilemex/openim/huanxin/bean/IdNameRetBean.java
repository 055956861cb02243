package com.prilemex.openim.huanxin.bean;

import java.util.ArrayList;

/**
 * Reply that lists id/name pairs.
 */
public class IdNameRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private ArrayList<IdNameBean> data;

    public ArrayList<IdNameBean> getData() {
        return data;
    }

    public void setData(ArrayList<IdNameBean> data) {
        this.data = data;
    }
}
