/*
 * Carries a single public TeachClassNewsBean, not a list, and its toString also shows the
 * inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 功能模块：获取最新班级简讯
 */

public class GetNewestClassNewsRetBean extends AbstractBaseBean {
    public TeachClassNewsBean data;

    @Override
    public String toString() {
        return "GetNewestClassNewsRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
