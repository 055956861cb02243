package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response wrapper whose code and message come from AbstractBaseBean. data holds the AppInfoBean
 * and stays null if never set.
 */
public class GetAppUrlRetBean extends AbstractBaseBean {
    /**
     * data :
     * id  : 175
     * product_code  :
     * force_status  : 0
     * pack_format  : apk
     * version_name  : 1.0.0.15
     * version_ext  :
     * release_notes  : 修复bug
     * down_url  :
     * down_url_ext  :
     * int_ver  : 1100015
     */
    public AppInfoBean data;

    @Override
    public String toString() {
        return "GetAppUrlRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
