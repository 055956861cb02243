package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetClassResourceListRetBean
 */
public class GetClassResourceListRetBean extends AbstractBaseBean {
    public List<TeachClassPhotoAlbumResourceBean> data;

    public List<TeachClassPhotoAlbumResourceBean> getData() {
        return data;
    }

    public void setData(List<TeachClassPhotoAlbumResourceBean> data) {
        this.data = data;
    }
}
