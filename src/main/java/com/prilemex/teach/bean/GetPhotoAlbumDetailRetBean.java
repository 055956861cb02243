/*
 * Carries one public TeachClassPhotoAlbumBean in data and prints it in toString with the inherited
 * code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 功能模块：获取相册详情
 */

public class GetPhotoAlbumDetailRetBean extends AbstractBaseBean {
    public TeachClassPhotoAlbumBean data;

    @Override
    public String toString() {
        return "GetPhotoAlbumDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
