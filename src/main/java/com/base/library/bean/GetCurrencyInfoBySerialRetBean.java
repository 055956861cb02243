/*
 * Wraps one CurrencyDataBean as data, alongside the code and message fields inherited from
 * AbstractBaseBean.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class GetCurrencyInfoBySerialRetBean extends AbstractBaseBean {
    /**
     * data : {"id":561,"name":"中国示意图","url":"https://en.m.wikipedia.org/wiki/File:Map_of_China_(grey).svg","format_url":"","face_url":"","suffix":"svg","serial_key":"S5623184792","circle":{"objective":1},"link":19,"img_url":"","icon_url":"","puzzle":[]}
     */
    public CurrencyDataBean data;

    @Override
    public String toString() {
        // Prints data through its own toString, then the inherited code and the quoted message.
        return "GetCurrencyInfoBySerialRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
