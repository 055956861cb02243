package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetNewsListRetBean
 */
public class GetNewsListRetBean extends AbstractBaseBean {
    public List<OfficeNewsInfoBean> data;

    public List<OfficeNewsInfoBean> getData() {
        return data;
    }

    public void setData(List<OfficeNewsInfoBean> data) {
        this.data = data;
    }
}
