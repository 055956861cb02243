package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetNowJoinActivityRetBean
 */
public class GetNowJoinActivityRetBean extends AbstractBaseBean {
    public List<OfficeActivityMetaBean> data;

    public List<OfficeActivityMetaBean> getData() {
        return data;
    }

    public void setData(List<OfficeActivityMetaBean> data) {
        this.data = data;
    }
}
