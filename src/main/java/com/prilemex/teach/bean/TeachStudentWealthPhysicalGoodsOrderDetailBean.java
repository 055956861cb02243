/*
 * Holds an order detail split into the order record in data_order and the goods record in
 * data_goods, each a static nested class with public fields. Gson, whose SerializedName annotation
 * is used here, maps JSON keys to fields by name by default; the key abstract is a Java keyword,
 * so it is mapped to abstractX instead. The order part keeps every value, prices and timestamps
 * included, as a String, while the goods part keeps price and commodity_nr as long and its two
 * counts as int. The goods' resources sit in a list of a further nested class.
 */
package com.prilemex.teach.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeachStudentWealthPhysicalGoodsOrderDetailBean {

    public DataOrderBean data_order;
    public DataGoodsBean data_goods;


    /**
     * Prints both parts through their own toString; a part left unset prints as null.
     */
    @Override
    public String toString() {
        return "TeachStudentWealthPhysicalGoodsOrderDetailBean{" +
                "data_order=" + data_order +
                ", data_goods=" + data_goods +
                '}';
    }

    /**
     * Every field of the order, including money amounts, timeouts, flags and statuses, is a
     * String, so any comparison or sum needs parsing first, and an unset field is null rather than
     * 0.
     */
    public static class DataOrderBean {

        public String id;
        public String pay_type;
        public String pay_code;
        public String title;
        public String pay_channel;
        public String pay_request_id;
        public String pay_response_id;
        /**
         * origin_price, discount_price and pay_price are stored independently; nothing in this
         * class relates one to another.
         */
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

        /**
         * Lists all 33 fields in declaration order, each in quotes; an unset field prints as
         * 'null', for example id='null'.
         */
        @Override
        public String toString() {
            return "DataOrderBean{" +
                    "id='" + id + '\'' +
                    ", pay_type='" + pay_type + '\'' +
                    ", pay_code='" + pay_code + '\'' +
                    ", title='" + title + '\'' +
                    ", pay_channel='" + pay_channel + '\'' +
                    ", pay_request_id='" + pay_request_id + '\'' +
                    ", pay_response_id='" + pay_response_id + '\'' +
                    ", origin_price='" + origin_price + '\'' +
                    ", discount_price='" + discount_price + '\'' +
                    ", pay_price='" + pay_price + '\'' +
                    ", order_timeout='" + order_timeout + '\'' +
                    ", pay_timeout='" + pay_timeout + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_telephone='" + user_telephone + '\'' +
                    ", user_address='" + user_address + '\'' +
                    ", user_custom_info='" + user_custom_info + '\'' +
                    ", flag='" + flag + '\'' +
                    ", link_type='" + link_type + '\'' +
                    ", pickup_code='" + pickup_code + '\'' +
                    ", coupon_id='" + coupon_id + '\'' +
                    ", pay_status='" + pay_status + '\'' +
                    ", business_status='" + business_status + '\'' +
                    ", status_string='" + status_string + '\'' +
                    ", description='" + description + '\'' +
                    ", coupon_extra='" + coupon_extra + '\'' +
                    ", commodity_extra='" + commodity_extra + '\'' +
                    ", channel_no='" + channel_no + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", format_ctime='" + format_ctime + '\'' +
                    ", format_mtime='" + format_mtime + '\'' +
                    '}';
        }
    }

    /**
     * Goods part whose price and commodity_nr are long and whose already_against_count and
     * stock_count are int, with all else a String; the matching GoodsInfoBean in
     * TeachStudentWealthPhysicalGoodsOrderListBean keeps price as a String and has no
     * commodity_nr.
     */
    public static class DataGoodsBean {

        public String id;
        public String name;
        /**
         * abstract is a Java keyword and cannot name a field, so Gson reads and writes that key
         * through abstractX.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String description;
        public String requirement_desc;
        public String type;
        public String domain;
        public long price;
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
        public long commodity_nr;
        public String link_type;
        public String price_type;
        /**
         * Elements are the ResourceListBean declared inside this class, a separate type from the
         * order list bean's, though both hold type, md, url and id.
         */
        public List<ResourceListBean> resource_list;

        /**
         * Prints price_type right after price rather than in declaration order, and prints each
         * resource through its own toString.
         */
        @Override
        public String toString() {
            return "DataGoodsBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", abstractX='" + abstractX + '\'' +
                    ", description='" + description + '\'' +
                    ", requirement_desc='" + requirement_desc + '\'' +
                    ", type='" + type + '\'' +
                    ", domain='" + domain + '\'' +
                    ", price='" + price + '\'' +
                    ", price_type='" + price_type + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", school_id='" + school_id + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", node_id='" + node_id + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", type_name='" + type_name + '\'' +
                    ", domain_name='" + domain_name + '\'' +
                    ", already_against_count=" + already_against_count +
                    ", stock_count=" + stock_count +
                    ", commodity_nr=" + commodity_nr +
                    ", link_type='" + link_type + '\'' +
                    ", resource_list=" + resource_list +
                    '}';
        }

        /**
         * Static and nested inside DataGoodsBean, so it is referred to as
         * DataGoodsBean.ResourceListBean; all four fields are Strings.
         */
        public static class ResourceListBean {

            public String type;
            public String md;
            public String url;
            public String id;

            @Override
            public String toString() {
                return "ResourceListBean{" +
                        "type='" + type + '\'' +
                        ", md='" + md + '\'' +
                        ", url='" + url + '\'' +
                        ", id='" + id + '\'' +
                        '}';
            }
        }
    }
}
