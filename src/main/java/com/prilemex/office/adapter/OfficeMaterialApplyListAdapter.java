/*
 * Lists material-apply records in rows of a single info type, caching each row's text views in an
 * ApplyItemViewHolder stored as the view's tag. Each bind shows the applicant with an optional
 * code, the time, the status name colored through OfficeMaterialUtil, the joined material list,
 * the department and the reason, and hides the divider on the last row.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialApplyBean;
import com.prilemex.office.bean.OfficeMaterialApplyListItemBean;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.utils.OfficeMaterialUtil;

import java.util.List;

import unnamed.BaseListAdapter;

public class OfficeMaterialApplyListAdapter extends BaseListAdapter<OfficeMaterialApplyListItemBean> {
	public OfficeMaterialApplyListAdapter(Context mContext, List<OfficeMaterialApplyListItemBean> listdata) {
        super(mContext, listdata);
    }

    @Override
	public View getView(final int position, View view, ViewGroup v) {
		final int viewType = getItemViewType(position);
		ApplyItemViewHolder holder;
		if (view == null) {
			holder = new ApplyItemViewHolder();
			switch (viewType) {
			case OfficeMaterialApplyListItemBean.VIEW_TYPE_INFO:
				view = mInflater.inflate(R.layout.office_material_apply_list_item_info, null);
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.descView = (TextView) view.findViewById(R.id.tv_desc);
				holder.reasonView = (TextView) view.findViewById(R.id.tv_reason);
				holder.departmentView = (TextView) view.findViewById(R.id.tv_department);
				holder.statusView = (TextView) view.findViewById(R.id.tv_status);
				holder.timeView = (TextView) view.findViewById(R.id.tv_time);
				holder.dividerView = (TextView) view.findViewById(R.id.tv_divider);
				break;
			// Any type other than VIEW_TYPE_INFO leaves view null, so every item must be of that
			// type.
			default:
				break;
			}
			view.setTag(holder);
		} else {
			holder = (ApplyItemViewHolder) view.getTag();
		}
		
		final OfficeMaterialApplyBean info = mListData.get(position).info;
		// Rows whose item has no info are returned without being filled.
		if (viewType == OfficeMaterialApplyListItemBean.VIEW_TYPE_INFO && info != null) {
			// An empty or missing school code shows the plain name; otherwise the code goes in
			// parentheses after it.
			if (TextUtils.isEmpty(info.school_code)) {
				holder.nameView.setText(info.user_name);
			} else {
				holder.nameView.setText(info.user_name + "(" + info.school_code + ")");
			}
			
			holder.timeView.setText(info.format_ctime);
			holder.statusView.setText(info.status_name);
			holder.statusView.setTextColor(OfficeMaterialUtil.getStatusColor(info.status));
			String descString = "";
			if (info.material_list != null && info.material_list.size() > 0) {
				// Joins each material as name(num) with "、" between entries, so pen with 2 and
				// paper with 5 give "pen(2)、paper(5)"; an empty or null list gives an empty
				// string.
				for (int i = 0; i < info.material_list.size(); i++) {
					OfficeMaterialBean materialInfo = info.material_list.get(i);
					if (descString.length() > 0) {
						descString += "、";
					}
					descString += materialInfo.name + "(" + materialInfo.num + ")";
				}
			}
			holder.descView.setText(descString);
			String departmentName = "";
			// A missing department shows an empty string rather than keeping a recycled row's old
			// text.
			if (info.department_data != null) {
				departmentName = info.department_data.name;
			}
			holder.departmentView.setText(departmentName);
			holder.reasonView.setText(info.description);
			
			// Reset to visible first because recycled views may carry a hidden divider; with 4
			// items only position 3 hides it.
			holder.dividerView.setVisibility(View.VISIBLE);
			if (position >= mListData.size() - 1) {
				holder.dividerView.setVisibility(View.GONE);
			}
		}
		return view;
	}
	
	/*
	 * 信息类型
	 */
	public class ApplyItemViewHolder {
		public TextView nameView;
		public TextView descView;
		public TextView reasonView;
		public TextView departmentView;
		public TextView timeView;
		public TextView statusView;
		public TextView dividerView;
	}
}
