package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: CheckVenueUsedRetBean
 */
public class CheckVenueUsedRetBean extends AbstractBaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
