/*
 * Describes one row of an order-submission list: viewType picks among six constants, 0 to 5, while
 * the other public fields hold that row's cart goods, goods detail, currency list or price, and
 * nothing here checks which of them are set.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.CurrencyDataBean;

import java.util.List;

public class TeachWealthSubmitGoodsOrderItemBean {
    //提交兑换订单
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;
    public static final int VIEW_TYPE_GOODS = 3;
    public static final int VIEW_TYPE_CURRENCY = 4;
    public static final int VIEW_TYPE_DETAIL = 5;
    public int viewType;
    public TeachStudentWealthCommodityCartGoodsListBean mGoodsOrderItemBean;
    public TeachStudentWealthGoodsDetailBean mGoodsDetailBean;
    public List<CurrencyDataBean> currencyList;
    public long prices;
}
