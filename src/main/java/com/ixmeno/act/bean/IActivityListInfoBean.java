package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: IActivityListInfoBean
 */
public class IActivityListInfoBean extends AbstractBaseBean {
    private List<IActivityListInfoDataBean> data;

    public List<IActivityListInfoDataBean> getData() {
        return data;
    }

    public void setData(List<IActivityListInfoDataBean> data) {
        this.data = data;
    }
}
