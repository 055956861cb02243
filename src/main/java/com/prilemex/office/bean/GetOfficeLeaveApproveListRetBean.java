package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetOfficeLeaveApproveListRetBean
 */
public class GetOfficeLeaveApproveListRetBean extends AbstractBaseBean {
    private List<GetOfficeLeaveApproveListBean> data;

    public List<GetOfficeLeaveApproveListBean> getData() {
        return data;
    }

    public void setData(List<GetOfficeLeaveApproveListBean> data) {
        this.data = data;
    }
}
