package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetClassPhotoListRetBean
 */
public class GetClassPhotoListRetBean extends AbstractBaseBean {
    public List<TeachClassPhotoAlbumBean> data;
}
