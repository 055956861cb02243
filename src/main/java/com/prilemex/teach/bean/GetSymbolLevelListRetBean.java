package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetSymbolLevelListRetBean
 */
public class GetSymbolLevelListRetBean extends AbstractBaseBean {
    public List<IndicatorsSymbolLevelBean> data;

    public List<IndicatorsSymbolLevelBean> getData() {
        return data;
    }

    public void setData(List<IndicatorsSymbolLevelBean> data) {
        this.data = data;
    }
}
