/*
 * Fills rows of a banner list with a title and, when the item carries info, a logo loaded with
 * Picasso and a name. Each row's views are found once on inflation and kept in a holder in the
 * view's tag, so recycled rows skip the lookups. Because rows are reused, every bind either sets
 * or clears the logo and the name.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVisitorQrcodeBannerItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.BaseListAdapter;

/**
 * 轮播
 */
public class OfficeVisitorQrcodeBannerAdapter extends BaseListAdapter<OfficeVisitorQrcodeBannerItemBean> {

    public OfficeVisitorQrcodeBannerAdapter(Context context, List<OfficeVisitorQrcodeBannerItemBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficeVisitorQrcodeBannerViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // holder attached; otherwise the holder saved earlier is read back from the tag.
        if (convertView == null) {
            holder = new OfficeVisitorQrcodeBannerViewHolder();
            convertView = View.inflate(mContext, R.layout.office_visitor_qrcode_banner_info, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            convertView.setTag(holder);
        } else {
            holder = (OfficeVisitorQrcodeBannerViewHolder) convertView.getTag();
        }
        OfficeVisitorQrcodeBannerItemBean dataBean = mListData.get(position);
        holder.titleView.setText(dataBean.title);
        if (dataBean.info != null) {
            Picasso.with(mContext).load(dataBean.info.url).into(holder.logoView);
            holder.nameView.setText(dataBean.info.name);
        } else {
            // Cancelling matters on a reused row: a load started for its earlier item could
            // otherwise finish later and put that item's logo back.
            Picasso.with(mContext).cancelRequest(holder.logoView);
            holder.logoView.setImageDrawable(null);
            holder.nameView.setText(null);
        }
        return convertView;
    }

    public class OfficeVisitorQrcodeBannerViewHolder {
        public TextView titleView;
        public TextView nameView;
        public ImageView logoView;
    }
}
