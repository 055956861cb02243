package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetAnnouncementListRetBean
 */
public class GetAnnouncementListRetBean extends AbstractBaseBean {
    public List<OfficeAnnouncementDetailBean> data;

    public List<OfficeAnnouncementDetailBean> getData() {
        return data;
    }

    public void setData(List<OfficeAnnouncementDetailBean> data) {
        this.data = data;
    }
}
