/*
 * Supplies pages to a RollPagerView that show a banner title and up to four visitor counts, each
 * in its own row. A tap on any page calls the click listener with a null view, so the listener
 * cannot tell pages apart by its argument; long presses are ignored.
 */
package com.prilemex.office.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jude.rollviewpager.RollPagerView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVisitorStatBannerItemBean;

import java.util.List;

import unnamed.ListRollPagerAdapter;

/**
 * 轮播
 */
public class OfficeVisitorStatPageAdapter extends ListRollPagerAdapter<OfficeVisitorStatBannerItemBean> {

    private View.OnClickListener listener;

    public OfficeVisitorStatPageAdapter(RollPagerView rollPagerView, List<OfficeVisitorStatBannerItemBean> bannerList, View.OnClickListener listener) {
        super(rollPagerView, bannerList);
        this.listener = listener;
    }

    @Override
    public int getItemLayoutID(int position, OfficeVisitorStatBannerItemBean viewData) {
        return R.layout.office_visitor_stat_banner_info;
    }

    @Override
    public void onItemClick(int position, OfficeVisitorStatBannerItemBean viewData) {
        if (listener != null) {
            listener.onClick(null);
        }
    }

    @Override
    public void onItemLongClick(int position, OfficeVisitorStatBannerItemBean viewData) {

    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, OfficeVisitorStatBannerItemBean viewData) {
        holder.setText2(R.id.tv_user_title, viewData.title);
        if (viewData.info != null) {
            // All four rows are hidden first and then shown one by one, so each row is visible
            // only when its count is non-empty and a reused page keeps no row from its earlier
            // item. For example, apply_count "3" with the other counts empty shows only the user
            // row, reading 3.
            holder.hide(R.id.ll_user);
            holder.hide(R.id.ll_breakfast);
            holder.hide(R.id.ll_lunch);
            holder.hide(R.id.ll_car);

            if (!TextUtils.isEmpty(viewData.info.apply_count)) {
                holder.show(R.id.ll_user);
                holder.setText2(R.id.tv_user_count, viewData.info.apply_count);
            }
            if (!TextUtils.isEmpty(viewData.info.breakfast_count)) {
                holder.show(R.id.ll_breakfast);
                holder.setText2(R.id.tv_breakfast_count, "" + viewData.info.breakfast_count);
            }
            if (!TextUtils.isEmpty(viewData.info.lunch_count)) {
                holder.show(R.id.ll_lunch);
                holder.setText2(R.id.tv_lunch_count, "" + viewData.info.lunch_count);
            }
            if (!TextUtils.isEmpty(viewData.info.park_count)) {
                holder.show(R.id.ll_car);
                holder.setText2(R.id.tv_car_count, "" + viewData.info.park_count);
            }
        }
    }
}
