/*
 * Holds a student's wealth and currency-exchange summary as public fields with no accessors or
 * checks. Numeric values are longs that read 0 when unset, and text values stay null.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

public class TeachStudentCenterWealthDetailBean {
    public String currency_name;                            //货币名
    public long exchange_radio;                             //对外比率
    public String currency_logo;                            //logo
    public String description;                              //描述
    public long wealth_number;                              //可用
    public long exchange_total_currency;                    //累计阅历值
    public long convertible_curr_number;                    //可兑换货币数量
    /**
     * wealth is a String while wealth_number is a long; the two are assigned separately and
     * nothing ties them together.
     */
    public String wealth;                                   //财富
    public UserInfoBean user;                               //用户信息
    public String format_interest_rate;                     //格式化的服务利率
    public String rate_wealth;                              //利率财富
    /**
     * pay_button and exchange_stop_flag are plain longs, so any value besides 1 or 0 is stored
     * unchanged.
     */
    public long pay_button;                                 //阅历值兑换按钮(1为不允许兑换，0),
    public long exchange_stop_flag;                         //兑换功能停用标识(1为停用，0为不停用)

    @Override
    public String toString() {
        // The printed text covers every field except description and exchange_stop_flag, and
        // wealth is printed without quotes, unlike the other strings.
        return "TeachStudentCenterWealthDetailBean{" +
                "currency_name='" + currency_name + '\'' +
                ", exchange_radio=" + exchange_radio +
                ", currency_logo='" + currency_logo + '\'' +
                ", wealth_number=" + wealth_number +
                ", exchange_total_currency=" + exchange_total_currency +
                ", convertible_curr_number=" + convertible_curr_number +
                ", wealth=" + wealth +
                ", user=" + user +
                ", format_interest_rate='" + format_interest_rate + '\'' +
                ", rate_wealth='" + rate_wealth + '\'' +
                ", pay_button=" + pay_button +
                '}';
    }
}
