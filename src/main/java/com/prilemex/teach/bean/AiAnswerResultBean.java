package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: AiAnswerResultBean
 */
public class AiAnswerResultBean extends AbstractBaseBean {
    private List<AiAnswerResultDataBean> data;

    public List<AiAnswerResultDataBean> getData() {
        return data;
    }

    public void setData(List<AiAnswerResultDataBean> data) {
        this.data = data;
    }
}
