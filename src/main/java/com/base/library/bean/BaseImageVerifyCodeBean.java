/*
 * Response whose data field holds a BaseImageVerifyBean, so the url and vcode sit one level down,
 * under data.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class BaseImageVerifyCodeBean extends AbstractBaseBean {
    public BaseImageVerifyBean data;

    @Override
    public String toString() {
        return "BaseImageVerifyCodeBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
