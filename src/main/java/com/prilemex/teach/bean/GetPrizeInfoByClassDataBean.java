/*
 * Splits TeachIndicatorsBean items into two lists, good and bad, each with its own getter and
 * setter, and extends no base class, so it carries no code or message.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class GetPrizeInfoByClassDataBean {

    private List<TeachIndicatorsBean> bad;
    private List<TeachIndicatorsBean> good;

    public List<TeachIndicatorsBean> getBad() {
        return bad;
    }

    public List<TeachIndicatorsBean> getGood() {
        return good;
    }

    public void setBad(List<TeachIndicatorsBean> bad) {
        this.bad = bad;
    }

    public void setGood(List<TeachIndicatorsBean> good) {
        this.good = good;
    }

    @Override
    public String toString() {
        return "GetPrizeInfoByClassRetBean{" +
                "good=" + good +
                ", bad=" + bad +
                '}';
    }
}
