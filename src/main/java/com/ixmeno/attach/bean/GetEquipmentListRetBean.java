package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetEquipmentListRetBean
 */
public class GetEquipmentListRetBean extends AbstractBaseBean {
    public List<EquipmentMetaBean> data;

    public List<EquipmentMetaBean> getData() {
        return data;
    }

    public void setData(List<EquipmentMetaBean> data) {
        this.data = data;
    }
}
