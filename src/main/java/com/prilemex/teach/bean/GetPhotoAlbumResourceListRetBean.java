package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetPhotoAlbumResourceListRetBean
 */
public class GetPhotoAlbumResourceListRetBean extends AbstractBaseBean {
    public List<TeachClassPhotoAlbumResourceBean> data;
}
