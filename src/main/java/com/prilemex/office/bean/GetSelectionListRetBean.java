package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetSelectionListRetBean
 */
public class GetSelectionListRetBean extends AbstractBaseBean {
    public List<OfficeVisitorSelectionBean> data;

    public List<OfficeVisitorSelectionBean> getData() {
        return data;
    }

    public void setData(List<OfficeVisitorSelectionBean> data) {
        this.data = data;
    }
}
