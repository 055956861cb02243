package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetVenuesListRetBean
 */
public class GetVenuesListRetBean extends AbstractBaseBean {
    private List<OfficeVenueOrderItemBean> data;

    public List<OfficeVenueOrderItemBean> getData() {
        return data;
    }

    public void setData(List<OfficeVenueOrderItemBean> data) {
        this.data = data;
    }
}
