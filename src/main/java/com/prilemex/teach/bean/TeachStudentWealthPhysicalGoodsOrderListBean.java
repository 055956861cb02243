/*
 * Holds one line of an order list: numeric ids and type, String quantity and prices, and two
 * static nested beans for the order and the goods. Gson, whose SerializedName annotation is
 * applied, fills abstractX from the JSON key abstract, a Java keyword. No class here declares
 * toString, so printing any of them falls back to Object's class name and hash code.
 */
package com.prilemex.teach.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeachStudentWealthPhysicalGoodsOrderListBean {

    public long id;
    public long order_id;
    public long type;
    public long commodity_id;
    /**
     * commodity_nr, unit_price and total_price are Strings here, unlike the long commodity_nr of
     * DataGoodsBean, and nothing relates total_price to the other two.
     */
    public String commodity_nr;
    public String unit_price;
    public String total_price;
    public String description;
    public String status;
    public String ctime;
    public String mtime;
    public OrderInfoBean order_info;
    public GoodsInfoBean goods_info;

    /**
     * Has the same 33 String fields as DataOrderBean in the detail bean but is a distinct type, so
     * values must be copied field by field to move between the two.
     */
    public static class OrderInfoBean {

        public String id;
        public String pay_type;
        public String pay_code;
        public String title;
        public String pay_channel;
        public String pay_request_id;
        public String pay_response_id;
        public String origin_price;
        public String discount_price;
        public String pay_price;
        public String order_timeout;
        public String pay_timeout;
        public String user_id;
        public String user_name;
        public String user_telephone;
        public String user_address;
        public String user_custom_info;
        public String flag;
        public String link_type;
        public String pickup_code;
        public String coupon_id;
        public String pay_status;
        public String business_status;
        public String status_string;
        public String description;
        public String coupon_extra;
        public String commodity_extra;
        public String channel_no;
        public String ctime;
        public String mtime;
        public String status;
        public String format_ctime;
        public String format_mtime;
    }

    /**
     * Goods shape with price kept as a String; its nested ResourceListBean has the same four
     * String fields as the detail bean's version but is a different class.
     */
    public static class GoodsInfoBean {

        public String id;
        public String name;
        @SerializedName("abstract")
        public String abstractX;
        public String description;
        public String requirement_desc;
        public String type;
        public String domain;
        public String price;
        public String user_id;
        public String school_id;
        public String project_id;
        public String node_id;
        public String ctime;
        public String mtime;
        public String status;
        public String type_name;
        public String domain_name;
        public int already_against_count;
        public int stock_count;
        public List<ResourceListBean> resource_list;
        public String price_type;

        public static class ResourceListBean {

            public String id;
            public String md;
            public String url;
            public String type;
        }
    }
}
