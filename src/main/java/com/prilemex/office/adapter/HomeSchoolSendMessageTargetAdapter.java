/*
 * Binds selectable message targets, with each row showing the target's name and a checked or
 * unchecked icon chosen from the bean's isSelect flag. getView inflates or reuses a row and hands
 * it to initData with the row's position. Tapping the icon only reports the position and view to
 * the ItemClickListener, so changing isSelect and refreshing is up to that listener.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.HomeSchoolSendMessageTargetItemBean;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ItemClickListener;

public class HomeSchoolSendMessageTargetAdapter extends BaseListAdapter<HomeSchoolSendMessageTargetItemBean>{
	private ItemClickListener listener;
	public class ViewHolder {
		public ImageView ivChecked;
		public TextView  tvName;
	}

	public HomeSchoolSendMessageTargetAdapter(Context context,
			                                  List<HomeSchoolSendMessageTargetItemBean> list,
			                                  ItemClickListener listener) {
		super(context, list);
		this.listener=listener;
	}


	/**
	 * mListData comes from BaseListAdapter. A null entry returns early, leaving a recycled row
	 * showing whatever it held before.
	 */
	private void initData(ViewHolder holder,final int position){	
		HomeSchoolSendMessageTargetItemBean data = mListData.get(position);
		
		if (data == null) {
			return;
		}
		// Cleared first so a recycled row never keeps another target's name when this item has no
		// info or an empty name.
		holder.tvName.setText("");
		if(data.info!=null){
			if(!TextUtils.isEmpty(data.info.getName())){
				holder.tvName.setText(data.info.getName());
			}
		}

		holder.ivChecked.setImageResource(R.drawable.home_school_uncheck);
		

		
		if(data.isSelect==true){
			holder.ivChecked.setImageResource(R.drawable.home_school_check);
		}else{
			holder.ivChecked.setImageResource(R.drawable.home_school_uncheck);
		}
		
			
			holder.ivChecked.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(listener!=null){
							listener.onItemClickView(position,v);
						}
					}
				});
			
			
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		//1.复用 convertView 是不是为空
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
		
		
			convertView = mInflater.inflate( R.layout.home_school_send_message_target_item_info_layout, null);
			
			holder.ivChecked = (ImageView) convertView.findViewById(R.id.iv_checked);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		initData(holder, position);
		return convertView;
	}
}
