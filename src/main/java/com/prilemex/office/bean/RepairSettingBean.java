/*
 * Response bean holding a list of repair types under the data key.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class RepairSettingBean extends AbstractBaseBean {

    private List<RepairTypeBean> data;

    public List<RepairTypeBean> getData() {
        return data;
    }

    public void setData(List<RepairTypeBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // This label is repairTypeBeanList, not the class name, so log searches must use it.
        return "repairTypeBeanList{" +
                "data=" + data +
                '}';
    }
}
