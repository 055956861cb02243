/*
 * Binds attendance-application beans to list rows in one of two layouts, chosen per item by the
 * bean's viewType. getView inflates a layout, caches its views in a ViewHolder on the row, and
 * fills them from the bean at that position. Both layouts show a status-transition line built by
 * getStatues. Type 0 rows add the date and a processed/unprocessed label. Type 1 rows add a
 * Picasso-loaded logo, the name with code, group, date with week and department names, and the
 * creation time.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceApplyItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfficeAttendanceApplyItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<OfficeAttendanceApplyItemBean> mListData;
	
	public OfficeAttendanceApplyItemAdapter(Context context,
            List<OfficeAttendanceApplyItemBean> list) {
        super();
        mContext = context;
        mListData = list;
    }

	@Override
	public int getCount() {
		// A null list yields zero rows, so no other adapter method reads it.
		return null == mListData ? 0 : mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The value must be 0 or 1, because getViewTypeCount reports 2 and BaseAdapter needs each
		// type in the range [0, count).
		return mListData.get(position).viewType;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

    /**
     * Returns an empty span when origin_status is null or empty; otherwise it builds
     * "origin->deal", writing "" back into the bean when deal_status is null, e.g. origin "A" and
     * deal "B" give "A->B".
     */
    private SpannableString getStatues(OfficeAttendanceApplyItemBean bean) {
        if (bean.origin_status == null || bean.origin_status.isEmpty()) return new SpannableString("");
        if (bean.deal_status == null) bean.deal_status = "";
        final SpannableString spannableString = new SpannableString(bean.origin_status + "->" + bean.deal_status);

        if (bean.origin_status != null) {
            // colour the original status together with the "->" separator
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ec6c01")), 0, bean.origin_status.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int viewTpye = getItemViewType(position);
		// A holder is made only for a freshly inflated view. Android hands back a recycled view of
		// the same type, so the cached holder matches the layout.
		if (convertView == null) {
			holder = new ViewHolder();
            if(viewTpye == 0) {
                convertView = View.inflate(mContext, R.layout.office_attendance_item_my_apply, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
                holder.detailView = (TextView) convertView.findViewById(R.id.tv_process_statues);
            } else if(viewTpye == 1) {
                convertView = View.inflate(mContext, R.layout.office_attendance_item_apply_list, null);
                holder.logoView = (CircularImageView) convertView.findViewById(R.id.iv_logo);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.stateView = (TextView) convertView.findViewById(R.id.tv_desc1);
                holder.detailView = (TextView) convertView.findViewById(R.id.tv_desc2);
                holder.desc3View = (TextView)convertView.findViewById(R.id.tv_desc3);
                holder.desc4View = (TextView)convertView.findViewById(R.id.tv_desc4);
            }
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		OfficeAttendanceApplyItemBean bean = mListData.get(position);
        if (viewTpye == 0) {
            holder.titleView.setText(bean.format_date);
            // Status 0 shows "未处理" in one colour; any other value shows "已处理" in another.
            holder.stateView.setText(bean.status == 0 ? "未处理" : "已处理");
            holder.stateView.setTextColor(Color.parseColor(bean.status == 0 ? "#ec6c01" : "#3eb503"));

            holder.detailView.setText(getStatues(bean));
        } else if (viewTpye == 1) {
            // Without a logo, the pending Picasso load is cancelled and the image cleared, so a
            // recycled row does not keep or receive another row's logo.
            if (bean.logo != null){
                Picasso.with(mContext).load(bean.logo).into(holder.logoView);
            } else {
                Picasso.with(mContext).cancelRequest(holder.logoView);
                holder.logoView.setImageDrawable(null);
            }
            holder.titleView.setText(bean.name + "(" + bean.code + ")");
            holder.stateView.setText(bean.group);
            String departmentName = "";
            if (bean.department != null) {
                // Joins department names with commas and no trailing comma, e.g. ["X", "Y"] gives
                // "X,Y"; a null list leaves "".
                int i = 0;
                while (i < bean.department.size()) {
                    departmentName = departmentName + bean.department.get(i).name;
                    i++;
                    if (i < bean.department.size())
                        departmentName = departmentName + ",";
                }
            }
            holder.detailView.setText(bean.format_date + "(" + bean.week +")      " + departmentName);
            holder.desc3View.setText(getStatues(bean));
            holder.desc4View.setText(bean.format_ctime);
        }
		return convertView;
	}
	
	/**
	 * logoView, desc3View and desc4View are only set for type 1 rows and stay null in type 0
	 * holders.
	 */
	public class ViewHolder {
		public CircularImageView logoView;
		public TextView titleView;
		public TextView stateView;
		public TextView detailView;
        public TextView desc3View;
        public TextView desc4View;
	}
}
