package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetAdjustCurriculumListRetBean
 */
public class GetAdjustCurriculumListRetBean extends AbstractBaseBean {
    public List<CurriculumAdjustmentLogBean> data;

    public List<CurriculumAdjustmentLogBean> getData() {
        return data;
    }

    public void setData(List<CurriculumAdjustmentLogBean> data) {
        this.data = data;
    }
}
