/*
 * Exposes a public list of TeachIndicatorsOrderTagBean items, and its toString prints that list
 * followed by the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 功能模块：查看个性化指标硕果
 */

public class GetPrizeInfoByClassOrderTagRetBean extends AbstractBaseBean {
    public List<TeachIndicatorsOrderTagBean> data;

    @Override
    public String toString() {
        return "GetPrizeInfoByClassOrderTagRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
