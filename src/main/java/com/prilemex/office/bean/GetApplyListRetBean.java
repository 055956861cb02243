package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetApplyListRetBean
 */
public class GetApplyListRetBean extends AbstractBaseBean {
    public List<OfficeVisitorApplyBean> data;

    public List<OfficeVisitorApplyBean> getData() {
        return data;
    }

    public void setData(List<OfficeVisitorApplyBean> data) {
        this.data = data;
    }
}
