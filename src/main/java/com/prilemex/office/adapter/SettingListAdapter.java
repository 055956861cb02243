/*
 * Shows setting values, each with an optional hint line. Row 0 draws its text in grey 999, and
 * every other row uses the indicator footer colour. A null list yields zero rows.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.SettingListBean;

import java.util.List;

public class SettingListAdapter extends BaseAdapter{
	/**
	 * Kept for the colour lookups in getView.
	 */
	private Context mContext;
	private List<SettingListBean> list;
	private LayoutInflater mInflater = null;

 	public class ViewHolder{
 		public TextView nameTv = null;
 		public TextView tvHint;

	}

	public SettingListAdapter(Context context, List<SettingListBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		mContext =context;
	}

	@Override
	public int getCount() {
		if(list == null) {
			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_setting_list_item, null);
			holder.nameTv=(TextView) convertView.findViewById(R.id.setting_list_text);
			holder.tvHint=(TextView) convertView.findViewById(R.id.setting_list_hint);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		SettingListBean Bean = list.get(position);
		// The colour is set on every bind, so a recycled view that once showed row 0 does not keep
		// its grey.
		if(position == 0){
			holder.nameTv .setTextColor(mContext.getResources().getColor(com.base.library.R.color.text_base_color_999));	
		}else{
			holder.nameTv .setTextColor(mContext.getResources().getColor(com.base.library.R.color.default_title_indicator_footer_color));
		}
		holder.nameTv .setText(Bean.getValue());

		// The hint is hidden first and shown only for a non-empty hint, so a recycled row never
		// shows an old hint.
		holder.tvHint .setVisibility(View.GONE);
		if(!TextUtils.isEmpty(Bean.getHint())){
			holder.tvHint .setVisibility(View.VISIBLE);
			holder.tvHint .setText(Bean.getHint());
		}
		return convertView;
	}
	 
	 
	 
}
