/*
 * Shows the push messages for an activity, one row per item, with the message time, its text and
 * the related activity title. Inflation and view lookup happen only for new rows; reused rows
 * bring their holder back through the tag. A missing info or activity_info blanks the matching
 * fields so a recycled row keeps no earlier message. The inflater and list come from the base
 * adapter.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.bean.OfficeActivityMsgBean;
import com.prilemex.office.bean.OfficeParentActMessageItemBean;

import java.util.List;

import unnamed.BaseListAdapter;

/**
 * 活动详情推送消息列表
 */
public class OfficeParentActMessageAdapter extends BaseListAdapter<OfficeParentActMessageItemBean> {

	public OfficeParentActMessageAdapter(Context context, List<OfficeParentActMessageItemBean> listData) {
		super(context, listData);
	}

	/**
	 * Holds the three text views of one row so they are looked up only once.
	 */
	public class MessageHolder {
		public TextView tvTime;
		public TextView tvMsg;
		public TextView tvName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = mInflater.inflate(R.layout.office_adapter_parent_act_message_info, null);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		
		// Each item wraps its payload in info, which may be null; in that case all three fields
		// are cleared below.
		OfficeActivityMsgBean info=mListData.get(position).info;
		if (null != info) {
			holder.tvTime.setText(info.format_time);
			holder.tvMsg.setText(info.msg);
			OfficeActivityMetaBean activityInfo = info.activity_info;
			// Without activity_info only the title is blanked, while the time and message still
			// show.
			if (null != activityInfo) {
				holder.tvName.setText(activityInfo.getTitle());
			} else {
				holder.tvName.setText("");
			}
		} else {
			holder.tvTime.setText("");
			holder.tvMsg.setText("");
			holder.tvName.setText("");
		}
		
		return convertView;
	}
}
