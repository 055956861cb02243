/*
 * Holds one cart line as public long fields plus a TeachStudentWealthUserGoodsListBean in infos.
 * It implements Serializable, so Java serialization writes every non-transient field, viewType
 * included, and also needs the class of infos to be Serializable whenever infos is non-null.
 */
package com.prilemex.teach.bean;

import java.io.Serializable;

public class TeachStudentWealthCommodityCartGoodsListBean implements Serializable {

    public long id;
    public long user_id;
    public long pay_type;
    public long type;
    public long target_id;
    public long unit_price;
    public long commodity_nr;
    public long discount;
    public long price;
    public long ctime;
    public long mtime;
    public long status;
    public TeachStudentWealthUserGoodsListBean infos;

    /**
     * Starts at 0 for each new object; toString leaves it out.
     */
    public int viewType = 0;

    @Override
    public String toString() {
        return "TeachStudentWealthCommodityCartGoodsListBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", pay_type=" + pay_type +
                ", type=" + type +
                ", target_id=" + target_id +
                ", unit_price=" + unit_price +
                ", commodity_nr=" + commodity_nr +
                ", discount=" + discount +
                ", price=" + price +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", infos=" + infos +
                '}';
    }
}
