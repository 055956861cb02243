/*
 * One currency item record. It links a CurrencyInfoBean, a SchoolWealthCurrencyBean, a
 * UserInfoBean and a CurrencySerialDataBean to its own id, QR code URL, limit flag, formatted
 * start and end times, status and denomination, all as public fields.
 */
package com.base.library.bean;

/**
 * Currency 货币数据
 */

public class CurrencyDataBean {

    public long id;
    public long currency_item_id;
    public String qrcode_url;
    public long limit_flag;
    public String format_s_time;
    public String format_e_time;
    public long status;
    public CurrencyInfoBean currency_info;
    /**
     * Its own denomination, separate from the one inside currency_info, and nothing here keeps the
     * two equal.
     */
    public float denomination;
    public SchoolWealthCurrencyBean school_wealth_currency;
    public UserInfoBean user_data;
    public CurrencySerialDataBean serial_data;

    /**
     * Each nested bean prints through its own toString, and one left null prints as null.
     */
    @Override
    public String toString() {
        return "CurrencyDataBean{" +
                "id=" + id +
                ", currency_item_id=" + currency_item_id +
                ", qrcode_url='" + qrcode_url + '\'' +
                ", limit_flag=" + limit_flag +
                ", format_s_time='" + format_s_time + '\'' +
                ", format_e_time='" + format_e_time + '\'' +
                ", status=" + status +
                ", currency_info=" + currency_info +
                ", denomination=" + denomination +
                ", school_wealth_currency=" + school_wealth_currency +
                ", user_data=" + user_data +
                ", serial_data=" + serial_data +
                '}';
    }
}
