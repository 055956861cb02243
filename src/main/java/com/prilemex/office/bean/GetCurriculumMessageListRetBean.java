package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetCurriculumMessageListRetBean
 */
public class GetCurriculumMessageListRetBean extends AbstractBaseBean {
    public List<OfficeCurriculumMsgBean> data;

    public List<OfficeCurriculumMsgBean> getData() {
        return data;
    }

    public void setData(List<OfficeCurriculumMsgBean> data) {
        this.data = data;
    }
}
