/*
 * Carries the code and message inherited from AbstractBaseBean together with a currency item's
 * fields and six static nested beans: a currency definition, a school currency, a user, a serial
 * record and the user who exchanged it, and prize links. The only nesting below the second level
 * runs through serial_data, whose exchange_user holds an ExchangeUserBean. Most ids, times and
 * statuses are Strings and must be parsed before any numeric comparison; limit_flag and a few
 * nested fields are numeric instead. Because the nested classes are static, each can be created
 * without an instance of the outer bean.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachStudentWealthCurrencyInfoBySerialBean extends AbstractBaseBean {

    /**
     * Ids here and in most nested beans are Strings, while ExchangeUserBean keeps uid, class_id
     * and grade_id as long, so moving a value between them needs explicit parsing.
     */
    public String id;
    public String currency_item_id;
    public String qrcode_md;
    /**
     * The only numeric field at this level; an unset long reads 0.
     */
    public long limit_flag;
    public String user_id;
    /**
     * The raw start, end and creation times and their format_* counterparts are separate fields;
     * nothing here derives one from the other.
     */
    public String start_time;
    public String end_time;
    public String ctime;
    public String status;
    public String format_s_time;
    public String format_e_time;
    public String format_ctime;
    public String qrcode_url;
    public CurrencyInfoBean currency_info;
    public String currency_picture_url;
    public SchoolWealthCurrencyBean school_wealth_currency;
    public UserDataBean user_data;
    /**
     * Kept as a String, while CurrencyInfoBean.denomination is a float; the two are separate
     * values and are never cross-checked.
     */
    public String denomination;
    public serialDataBean serial_data;
    public List<PrizeLinksBean> prize_links;


    /**
     * Concatenates every field, printing nested objects through their own toString and appending
     * the inherited code and message last; a null nested bean prints as null.
     */
    @Override
    public String toString() {
        return "TeachStudentWealthCurrencyInfoBySerialBean{" +
                "id='" + id + '\'' +
                ", currency_item_id='" + currency_item_id + '\'' +
                ", qrcode_md='" + qrcode_md + '\'' +
                ", limit_flag='" + limit_flag + '\'' +
                ", user_id='" + user_id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", ctime='" + ctime + '\'' +
                ", status='" + status + '\'' +
                ", format_s_time='" + format_s_time + '\'' +
                ", format_e_time='" + format_e_time + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", qrcode_url='" + qrcode_url + '\'' +
                ", currency_info=" + currency_info +
                ", currency_picture_url='" + currency_picture_url + '\'' +
                ", school_wealth_currency=" + school_wealth_currency +
                ", user_data=" + user_data +
                ", denomination='" + denomination + '\'' +
                ", serial_data=" + serial_data +
                ", prize_links=" + prize_links +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Currency definition whose denomination is a float, so a value such as 0.1 is stored only
     * approximately; grant_count is its only int, and every other field is a String.
     */
    public static class CurrencyInfoBean {

        public String id;
        public String name;
        public String description;
        public float denomination;
        public String face_md;
        public String user_id;
        public String semester_id;
        public String school_id;
        public String project_id;
        public String node_id;
        public String publish_time;
        public String ctime;
        public String mtime;
        public String status;
        public String face_url;
        public String format_publish_time;
        public int grant_count;


        @Override
        public String toString() {
            return "CurrencyInfoBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", denomination='" + denomination + '\'' +
                    ", face_md='" + face_md + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", semester_id='" + semester_id + '\'' +
                    ", school_id='" + school_id + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", node_id='" + node_id + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", face_url='" + face_url + '\'' +
                    ", format_publish_time='" + format_publish_time + '\'' +
                    ", grant_count=" + grant_count +
                    '}';
        }
    }

    /**
     * Every field is a String, exchange_radio included, so it must be parsed before any
     * arithmetic.
     */
    public static class SchoolWealthCurrencyBean {

        public String id;
        public String name;
        public String logo_md;
        public String exchange_radio;
        public String user_id;
        public String semester_id;
        public String school_id;
        public String project_id;
        public String node_id;
        public String ctime;
        public String mtime;
        public String status;
        public String logo_url;

        @Override
        public String toString() {
            return "SchoolWealthCurrencyBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", logo_md='" + logo_md + '\'' +
                    ", exchange_radio='" + exchange_radio + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", semester_id='" + semester_id + '\'' +
                    ", school_id='" + school_id + '\'' +
                    ", project_id='" + project_id + '\'' +
                    ", node_id='" + node_id + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", logo_url='" + logo_url + '\'' +
                    '}';
        }
    }

    /**
     * All six fields are Strings, gender and type included, unlike ExchangeUserBean, where type is
     * a long.
     */
    public static class UserDataBean {

        public String uid;
        public String gender;
        public String logo_md;
        public String name;
        public String type;
        public String logo;

        @Override
        public String toString() {
            return "UserDataBean{" +
                    "uid='" + uid + '\'' +
                    ", gender='" + gender + '\'' +
                    ", logo_md='" + logo_md + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }

    /**
     * Static nested bean named with a lowercase first letter; it holds String id and status fields
     * plus an ExchangeUserBean in exchange_user, which is null when no exchanging user is set.
     */
    public static class serialDataBean {

        public String id;
        public String user_currency_item_id;
        public String currency_item_id;
        public String user_id;
        public String image_md;
        public String type;
        public String target_id;
        public String ctime;
        public String mtime;
        public String status;
        public ExchangeUserBean exchange_user;

        @Override
        public String toString() {
            return "serialDataBean{" +
                    "id='" + id + '\'' +
                    ", user_currency_item_id='" + user_currency_item_id + '\'' +
                    ", currency_item_id='" + currency_item_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", image_md='" + image_md + '\'' +
                    ", type='" + type + '\'' +
                    ", target_id='" + target_id + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", exchange_user=" + exchange_user +
                    '}';
        }
    }

    /**
     * Ids and type use long, so an unset one reads 0; class_name and grade_name sit beside
     * class_id and grade_id with no check that they match.
     */
    public static class ExchangeUserBean {

        public long uid;
        public String name;
        public long type;
        public String logo;
        public long class_id;
        public String class_name;
        public long grade_id;
        public String grade_name;

        @Override
        public String toString() {
            return "ExchangeUserBean{" +
                    "uid=" + uid +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", logo='" + logo + '\'' +
                    ", class_id=" + class_id +
                    ", class_name='" + class_name + '\'' +
                    ", grade_id=" + grade_id +
                    ", grade_name='" + grade_name + '\'' +
                    '}';
        }
    }

    /**
     * All five fields are Strings, indictors_radio and growth_value included, so a caller parses
     * them before computing with them.
     */
    public static class PrizeLinksBean {

        public String id;
        public String title;
        public String indictors_radio;
        public String description;
        public String growth_value;


        @Override
        public String toString() {
            return "PrizeLinksBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", indictors_radio='" + indictors_radio + '\'' +
                    ", description='" + description + '\'' +
                    ", growth_value='" + growth_value + '\'' +
                    '}';
        }
    }
}
