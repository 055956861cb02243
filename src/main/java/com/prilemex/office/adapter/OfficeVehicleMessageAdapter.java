/*
 * Shows vehicle request messages, each row holding a status title, a push time, the requested
 * cars, the start and return times and the reason. Tapping a row's container opens
 * OfficeVehicleApplicationDetailActivity with that message's detail_url. Views are looked up once
 * per inflated row and kept in a VehicleMessageHolder stored as the tag. The container's tag is
 * rewritten with the position on every bind, so the one listener made at inflation reads the
 * current bean.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeVehicleMessageBean;

import java.util.List;

public class OfficeVehicleMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<OfficeVehicleMessageBean> mListData;

    public OfficeVehicleMessageAdapter(Context mContext, List<OfficeVehicleMessageBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VehicleMessageHolder holder = null;

        if (view == null) {
            holder = new VehicleMessageHolder();

            view = View.inflate(mContext, R.layout.office_vehicle_item_message, null);

            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);

            holder.descView1 = (TextView) view.findViewById(R.id.tv_desc1);
            holder.descView2 = (TextView) view.findViewById(R.id.tv_desc2);
            holder.descView3 = (TextView) view.findViewById(R.id.tv_desc3);
            holder.descView4 = (TextView) view.findViewById(R.id.tv_desc4);
            holder.viewDetailView = (TextView) view.findViewById(R.id.tv_view_detail);

            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from the tag set at the end of getView, which keeps
                    // reused rows pointing at the message they now display.
                    int position = (int) view.getTag();

                    String detailUrl = mListData.get(position).detail_url;

                    Intent intent = new Intent(mContext, OfficeVehicleApplicationDetailActivity.class);
                    // The detail address is handed over under the extra key "url", which the
                    // detail screen reads back.
                    intent.putExtra("url", detailUrl);

                    mContext.startActivity(intent);
                }
            });

            view.setTag(holder);
        } else {
            holder = (VehicleMessageHolder) view.getTag();
        }

        OfficeVehicleMessageBean item = mListData.get(i);

        holder.timeView.setText(item.format_push_time);
        holder.titleView.setText(item.status_title);

        // Builds a single line listing each car as name(plate) followed by a space. For example,
        // two cars give "A(p1) B(p2) ". A null or empty cars list leaves the string empty.
        String carInfo = "";

        if (item.cars != null && item.cars.size() > 0) {
            for (OfficeCarInfoBean car : item.cars) {
                carInfo += car.name + "(" + car.plate_num + ") ";
            }
        }

        // The car line is hidden when there are no cars and shown again otherwise, because a
        // reused row may arrive with it hidden.
        if (TextUtils.isEmpty(carInfo)) {
            holder.descView1.setVisibility(View.GONE);
        } else {
            holder.descView1.setVisibility(View.VISIBLE);
            holder.descView1.setText("申请车辆: " + carInfo);
        }

        holder.descView2.setText("开始时间: " + item.format_start_time);
        holder.descView3.setText("返回时间: " + item.format_end_time);
        holder.descView4.setText("用车缘由: " + item.description);

        // This is set on every bind, not only at inflation, because a recycled row moves between
        // positions.
        holder.containerLayout.setTag(i);

        return view;
    }

    public class VehicleMessageHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView descView1;
        public TextView descView2;
        public TextView descView3;
        public TextView descView4;
        public TextView viewDetailView;
        public LinearLayout containerLayout;
    }
}
