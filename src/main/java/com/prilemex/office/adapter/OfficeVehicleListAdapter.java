/*
 * Binds a list of OfficeCarInfoBean vehicles to rows that show the name, the status, the passenger
 * limit and the usage requirements, with an optional check icon for marking vehicles. Each row is
 * inflated once and then reused through a VehicleListHolder kept in the row's tag. Each bind
 * writes the row position onto the check icon, so the click handler created at inflation finds the
 * item the row currently shows. Clicks flip the isChecked flag on the shared beans in place,
 * within the maxNr limit, and then call notifyDataSetChanged so every visible icon is redrawn from
 * those flags.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeCarInfoBean;

import java.util.List;

import unnamed.LogUtil;

public class OfficeVehicleListAdapter extends BaseAdapter {

    private Context mContext;

    private List<OfficeCarInfoBean> mListData;
    private boolean showChecked = false;
    /**
     * Selection limit: zero or less allows free toggling, one makes it a single choice, and a
     * larger value caps how many beans may be checked at the same time.
     */
    private int maxNr;

    public OfficeVehicleListAdapter(Context mContext, List<OfficeCarInfoBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        // With the two-argument constructor the selection is unlimited.
        this.maxNr = 0;
    }

    public OfficeVehicleListAdapter(Context mContext, List<OfficeCarInfoBean> mListData, int maxNr) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.maxNr = maxNr;
    }

    /**
     * Only the field changes here; the check icons appear or disappear the next time rows are
     * bound, for example after notifyDataSetChanged.
     */
    public void setShowChecked(boolean showChecked) {
        this.showChecked = showChecked;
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
        VehicleListHolder holder = null;

        if (view == null) {
            view = View.inflate(mContext, R.layout.office_vehicle_item, null);
            holder = new VehicleListHolder();

            holder.checkIcon = (ImageView) view.findViewById(R.id.iv_check);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.stateView = (TextView) view.findViewById(R.id.tv_state);

            holder.limitView = (TextView) view.findViewById(R.id.tv_limit);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);

            holder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the position written at bind time, so a reused row acts on the
                    // item it now shows and not on the one it was inflated for.
                    int index = (Integer) view.getTag();

                    if (maxNr <= 0) {
                        boolean isChecked = mListData.get(index).isChecked;
                        mListData.get(index).isChecked = !isChecked;
                    } else if (maxNr == 1) {
                        // Single choice: every bean is rewritten so that only the tapped one stays
                        // checked, and tapping the already checked item leaves it checked.
                        for (int i = 0; i < mListData.size(); ++i) {
                            mListData.get(i).isChecked = (i == index);
                        }
                    } else {
                        boolean isChecked = mListData.get(index).isChecked;
                        if (isChecked) {
                            mListData.get(index).isChecked = false;
                        } else {
                            // Unchecking is always allowed, but checking first counts the beans
                            // already checked. For example, with maxNr 3 and three items checked,
                            // a fourth tap shows the toast and returns without redrawing.
                            int count = 0;
                            for (OfficeCarInfoBean carInfoBean : mListData) {
                                if (carInfoBean.isChecked) { ++count; }
                            }

                            if (count >= maxNr) {
                                LogUtil.showToast(mContext, "最多选择" + maxNr + "辆车");
                                return;
                            } else {
                                mListData.get(index).isChecked = true;
                            }
                        }
                    }

                    notifyDataSetChanged();
                }
            });

            view.setTag(holder);
        } else {
            holder = (VehicleListHolder) view.getTag();
        }

        // Visibility is set on every bind because the row may be a reused view from an earlier
        // position or setting.
        holder.checkIcon.setVisibility(showChecked ? View.VISIBLE : View.GONE);
        holder.stateView.setVisibility(View.VISIBLE);

        OfficeCarInfoBean item = mListData.get(i);

        holder.checkIcon.setImageResource(item.isChecked ? R.drawable.xuanzhong : R.drawable.xuanzhong2);
        // The position is refreshed on each bind so the click handler created at inflation indexes
        // the right bean.
        holder.checkIcon.setTag(i);

        holder.titleView.setText(item.name);

        if (item.status == 1) {
            holder.stateView.setText("已禁用");
            holder.stateView.setTextColor(mContext.getResources().getColor(R.color.office_car_statues_unprocess));
        } else if (item.status == 0) {
            holder.stateView.setText("正在使用");
            holder.stateView.setTextColor(mContext.getResources().getColor(R.color.office_car_statues_agree));
        }

        holder.limitView.setText("限乘人数:" + item.limit_nr);
        holder.contentView.setText("用车要求:" + item.description);

        return view;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    public class VehicleListHolder {
        public ImageView checkIcon;

        public TextView titleView;
        public TextView stateView;
        public TextView limitView;
        public TextView contentView;
    }
}
