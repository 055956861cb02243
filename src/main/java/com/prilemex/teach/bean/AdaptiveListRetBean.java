package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: AdaptiveListRetBean
 */
public class AdaptiveListRetBean extends AbstractBaseBean {
    private List<AdaptiveListBean> data;

    public List<AdaptiveListBean> getData() {
        return data;
    }

    public void setData(List<AdaptiveListBean> data) {
        this.data = data;
    }
}
