/*
 * Pairs a CurrencyDataBean with a float cost in public fields. cost is 0.0 until set, and toString
 * prints cost before data.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.CurrencyDataBean;

public class TeachOrderCurrencyRecycleItemBean {

    public CurrencyDataBean data;
    public float cost;

    @Override
    public String toString() {
        return "TeachOrderCurrencyRecycleItemBean{" +
                "cost=" + cost +
                ", data=" + data +
                '}';
    }
}
