/*
 * Lists vehicle-use applications, one row per bean, showing the applicant's avatar and name, a
 * state label, the requested car names, the passenger count and the usage period. getView fills a
 * recycled or freshly inflated row, and setStatuse turns the numeric status into a coloured label.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeCarUseApplicationBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfficeCarUseApplicationAdapter extends BaseAdapter {
    private Context mContext;
    private List<OfficeCarUseApplicationBean> mListData;

    public OfficeCarUseApplicationAdapter(Context context, List<OfficeCarUseApplicationBean> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @Override
    public int getCount() {

        // A null list is treated as empty, giving zero rows.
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
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.office_vehicle_item_appication, null);
            holder = new ViewHolder();
            holder.logoView = view.findViewById(R.id.ci_head);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.stateView = view.findViewById(R.id.tv_state);
            holder.carInfoView = view.findViewById(R.id.tv_car_info);
            holder.carUserNumView = view.findViewById(R.id.tv_car_user_num);
            holder.usageTimeView = view.findViewById(R.id.tv_desc2);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OfficeCarUseApplicationBean bean = mListData.get(i);
        String logo = bean.getLogo();
        // Picasso loads only when a non-empty logo URL is present; otherwise the avatar is cleared.
        if (logo != null && !logo.isEmpty()) {
            Picasso.with(mContext).load(logo).into(holder.logoView);
        } else {
            // Cancelling first stops a load still pending from the row's previous bean from
            // landing after the avatar is cleared.
            Picasso.with(mContext).cancelRequest(holder.logoView);
            holder.logoView.setImageDrawable(null);
        }
        holder.nameView.setText(bean.getUsername());
        setStatuse(bean, holder);
        // Car names are joined with commas after a fixed prefix, so cars A and B give 申请用车: A,B;
        // with no car list the text is empty, and it is still set so a recycled row loses its old
        // names.
        StringBuilder stringBuilder = new StringBuilder();
        if (bean.getCars() != null) {
            stringBuilder.append("申请用车: ");
            for (int m = 0; m < bean.getCars().size(); m++) {
                OfficeCarInfoBean carInfoBean = bean.getCars().get(m);
                stringBuilder.append(carInfoBean.name);
                // The comma goes only between names, never after the last one.
                if (m + 1 < bean.getCars().size()) {
                    stringBuilder.append(",");
                }
            }
        }
        holder.carInfoView.setText(stringBuilder.toString());
        holder.carUserNumView.setText("乘车人: " + bean.getSit_nr());
        // Start and end are plain concatenation around a hyphen, so values 09:00 and 10:00 give
        // 用车时间：09:00-10:00.
        holder.usageTimeView.setText("用车时间：" + bean.getFormat_start_time() + "-" + bean.getFormat_end_time());


        return view;
    }


    private void setStatuse(OfficeCarUseApplicationBean data, ViewHolder holder) {
        // The status is cast to int and mapped to a label and colour for 0 to 3; any other value
        // leaves an empty label and colour 0, which Android reads as fully transparent.
        int status = (int) data.getStatus();
        int color = 0;
        String stateStr = "";
        if (status == 0) {
            color = Color.parseColor("#fa7d07");
            stateStr = "未审批";
        } else if (status == 1) {
            //status="1">已通过
            color = Color.parseColor("#29b20c");
            stateStr = "已通过";
        } else if (status == 2) {
//            status="2">未通过
            color = Color.parseColor("#e20b1a");
            stateStr = "未通过";
        } else if (status == 3) {
//            status="3">已撤销
            color = mContext.getResources().getColor(R.color.text_base_color_666);
            stateStr = "已撤销";
        }
        holder.stateView.setText(stateStr);
        holder.stateView.setTextColor(color);
    }

    /**
     * Row views found once on inflation and kept in the row's tag.
     */
    public class ViewHolder {
        public CircularImageView logoView;
        public TextView nameView;
        public TextView stateView;
        public TextView carInfoView;
        public TextView carUserNumView;
        public TextView usageTimeView;


    }
}
