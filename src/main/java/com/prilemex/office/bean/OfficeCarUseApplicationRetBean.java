/*
 * Extends AbstractBaseBean with a list of car use applications under data; the list is null until
 * setData is called.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeCarUseApplicationRetBean extends AbstractBaseBean {

    private List<OfficeCarUseApplicationBean> data;

    public List<OfficeCarUseApplicationBean> getData() {
        return data;
    }

    public void setData(List<OfficeCarUseApplicationBean> data) {
        this.data = data;
    }
}
