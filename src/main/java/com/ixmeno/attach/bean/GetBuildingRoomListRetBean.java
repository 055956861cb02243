package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetBuildingRoomListRetBean
 */
public class GetBuildingRoomListRetBean extends AbstractBaseBean {
    private List<BuildingRoomInfoBean> data;

    public List<BuildingRoomInfoBean> getData() {
        return data;
    }

    public void setData(List<BuildingRoomInfoBean> data) {
        this.data = data;
    }
}
