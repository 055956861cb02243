/*
 * Plain data holder for a study-coin currency. It keeps ids for itself, its user, semester and
 * school, plus a display name, a logo URL and exchange_radio as text, all as public fields printed
 * by toString.
 */
package com.prilemex.teach.bean;

/**
 * 学币信息
 */

public class TeachCurrencyInfoBean {

    public long id;
    public String name;
    public String exchange_radio;
    public long user_id;
    public long semester_id;
    public long school_id;
    public String logo_url;

    @Override
    public String toString() {
        return "TeachCurrencyInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", exchange_radio='" + exchange_radio + '\'' +
                ", user_id=" + user_id +
                ", semester_id=" + semester_id +
                ", school_id=" + school_id +
                ", logo_url='" + logo_url + '\'' +
                '}';
    }
}
