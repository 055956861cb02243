/*
 * Carries a list of PaperInfoBean entries, an int finish_flag and a UserPaperStatisticsInfoBean on
 * top of AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * There is no toString override here, so printing an instance uses whatever AbstractBaseBean or
 * Object supplies.
 */
public class GetUserTopicListForPaperRetBean extends AbstractBaseBean{
    /**
     * Reads 0 when unset, and nothing here limits its range, while finish_info and data stay null
     * until they are set.
     */
    private int finish_flag;
    private UserPaperStatisticsInfoBean finish_info;
    private List<PaperInfoBean> data;

    public int getFinish_flag() {
        return finish_flag;
    }

    public void setFinish_flag(int finish_flag) {
        this.finish_flag = finish_flag;
    }

    public UserPaperStatisticsInfoBean getFinish_info() {
        return finish_info;
    }

    public void setFinish_info(UserPaperStatisticsInfoBean finish_info) {
        this.finish_info = finish_info;
    }

    public List<PaperInfoBean> getData() {
        return data;
    }

    public void setData(List<PaperInfoBean> data) {
        this.data = data;
    }
}
