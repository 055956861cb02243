/*
 * Response wrapper on AbstractBaseBean that adds a TeachCurrencyInfoBean payload in data; toString
 * also prints the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class TeachGetCurrencyInfoRetBean extends AbstractBaseBean
{
    public TeachCurrencyInfoBean data;

    @Override
    public String toString() {
        return "TeachGetCurrencyInfoRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
