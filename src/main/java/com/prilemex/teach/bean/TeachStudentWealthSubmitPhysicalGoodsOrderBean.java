/*
 * Holds the fields of a submitted physical goods order, with origin_price and pay_price kept as
 * longs, while the order beans elsewhere in this package keep prices as Strings.
 */
package com.prilemex.teach.bean;

public class TeachStudentWealthSubmitPhysicalGoodsOrderBean {

    public String pay_code;
    public String title;
    public long origin_price;
    public long pay_price;
    public long user_id;
    public String user_name;
    public String user_telephone;
    public long link_type;
    public long status;
    public long id;

    /**
     * Prints every field in declaration order and quotes only the String ones.
     */
    @Override
    public String toString() {
        return "TeachStudentWealthSubmitPhysicalGoodsOrderBean{" +
                "pay_code='" + pay_code + '\'' +
                ", title='" + title + '\'' +
                ", origin_price=" + origin_price +
                ", pay_price=" + pay_price +
                ", user_id=" + user_id +
                ", user_name='" + user_name + '\'' +
                ", user_telephone='" + user_telephone + '\'' +
                ", link_type=" + link_type +
                ", status=" + status +
                ", id=" + id +
                '}';
    }
}
