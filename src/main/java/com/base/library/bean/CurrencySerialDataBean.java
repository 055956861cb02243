/*
 * A serial record for one currency item. It ties a user currency item id and a currency item id to
 * a type, target id and status, plus the exchanging user held in exchange_user. ExchangeUserBean
 * carries that user's id, name, type and logo, and the class and grade ids with their names.
 */
package com.base.library.bean;

/**
 * CurrencySerialData 货币序列数据
 */
public class CurrencySerialDataBean {

    public long id;
    public long user_currency_item_id;
    public long currency_item_id;

    public long type;
    public long target_id;
    public long status;
    public ExchangeUserBean exchange_user;

    /**
     * exchange_user prints through ExchangeUserBean.toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "CurrencySerialDataBean{" +
                "id=" + id +
                ", user_currency_item_id=" + user_currency_item_id +
                ", currency_item_id=" + currency_item_id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", status=" + status +
                ", exchange_user=" + exchange_user +
                '}';
    }

    /**
     * An inner class rather than a static one. Code that creates one with new therefore needs an
     * enclosing CurrencySerialDataBean instance.
     */
    public class ExchangeUserBean {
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
}
