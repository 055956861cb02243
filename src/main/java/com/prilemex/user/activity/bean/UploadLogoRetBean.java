/*
 * Wraps a single ImageBean as the data of an upload result; data stays null until set.
 */
package com.prilemex.user.activity.bean;

import com.base.library.net.AbstractBaseBean;

public class UploadLogoRetBean extends AbstractBaseBean {

    private static final long serialVersionUID = 1l;
    private ImageBean data;

    public ImageBean getData() {
        return data;
    }

    public void setData(ImageBean data) {
        this.data = data;
    }
}
