/*
 * Exposes a public list of IndicatorsSymbolBean items as its only own field, and toString lists it
 * with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetIndicatorsSymbolListRetBean extends AbstractBaseBean{
    public List<IndicatorsSymbolBean> data;

    @Override
    public String toString() {
        return "GetIndicatorsSymbolListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
