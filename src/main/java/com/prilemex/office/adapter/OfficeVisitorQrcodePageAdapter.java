/*
 * Supplies pages to a RollPagerView from a list of banner items, all using one layout that shows a
 * title, a logo and a name. A long press hands the page's item to the listener given at
 * construction, while a plain tap does nothing.
 */
package com.prilemex.office.adapter;

import android.content.Context;

import com.jude.rollviewpager.RollPagerView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVisitorQrcodeBannerItemBean;
import com.prilemex.office.bean.OfficeVisitorQrcodeBean;

import java.util.List;

import unnamed.ListRollPagerAdapter;

/**
 * 轮播
 */
public class OfficeVisitorQrcodePageAdapter extends ListRollPagerAdapter<OfficeVisitorQrcodeBannerItemBean> {

    /**
     * Context passed to the holder's image loader when a page with info is bound.
     */
    private Context conntext;
    private VisitorQrcodeBannerListener listener;

    public OfficeVisitorQrcodePageAdapter(RollPagerView rollPagerView, List<OfficeVisitorQrcodeBannerItemBean> bannerList, Context context, VisitorQrcodeBannerListener listener) {
        super(rollPagerView, bannerList);
        this.conntext = context;
        this.listener = listener;
    }

    @Override
    public int getItemLayoutID(int position, OfficeVisitorQrcodeBannerItemBean viewData) {
        return R.layout.office_visitor_qrcode_banner_info;
    }

    @Override
    public void onItemClick(int position, OfficeVisitorQrcodeBannerItemBean viewData) {
    }

    @Override
    public void onItemLongClick(int position, OfficeVisitorQrcodeBannerItemBean viewData) {
        // The listener may be null, in which case a long press is ignored.
        if (listener != null) {
            listener.onDownloadQrcode(viewData);
        }
    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, OfficeVisitorQrcodeBannerItemBean viewData) {
        holder.setText2(R.id.tv_title, viewData.title);
        OfficeVisitorQrcodeBean info = viewData.info;
        if (info != null) {
            holder.loadImage(conntext, R.id.iv_logo, info.url);
            holder.setText2(R.id.tv_name, viewData.info.name);
        }
    }

    /**
     * Callback for a long-pressed banner page; it receives that page's item.
     */
    public interface VisitorQrcodeBannerListener {
        void onDownloadQrcode(OfficeVisitorQrcodeBannerItemBean bannerItem);
    }

}
