/*
 * Extends AbstractBaseBean with a single AppUrlBean payload; the accessors only read or assign it,
 * and toString prints 'null' while no payload is set.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

/**
 *info_push_id换取app跳转url返回
 */

public class GetAppUrlByPushIdRetBean extends AbstractBaseBean {
    private AppUrlBean data;

    public AppUrlBean getData() {return data;}

    public void setData(AppUrlBean data) { this.data = data; }

    @Override
    public String toString() {
        return "GetAppUrlByPushIdRetBean{" +
                "data=" + data +
                '}';
    }
}
