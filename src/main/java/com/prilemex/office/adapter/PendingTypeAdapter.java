/*
 * Lists pending-type names with exactly one position marked as selected through the view's
 * selected state. selectedPos starts at 0, so the first row is selected until setSelectedPostion
 * moves the mark and redraws.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.PendingTypeBean;

import java.util.List;

public class PendingTypeAdapter extends BaseAdapter{
	public List<PendingTypeBean> list;//类型list
	/**
	 * The index of the highlighted row, compared with each position in getView.
	 */
	private 	int	selectedPos =0;//记录选中的项
	private LayoutInflater mInflater = null;

	public class ViewHolder{
		public TextView pendingType;//类型的TV
	}
	
	public PendingTypeAdapter(Context context,List<PendingTypeBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list=list;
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
			 
			convertView = mInflater.inflate(R.layout.adapter_pengding_type_item, null);
			holder.pendingType =((TextView) convertView.findViewById(R.id.pendingType));
			 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PendingTypeBean item = list.get(position);	
		holder.pendingType.setText(item.getName());
		
		// The flag is cleared before re-marking, because a recycled view may still carry the
		// selected state of another row.
		holder.pendingType.setSelected(false);
		 if(position==selectedPos){
			 
			 holder.pendingType.setSelected(true);
		 }
			
		return convertView;
	}

	/**
	 * No range check is made, so an index that matches no position leaves every row unselected.
	 */
	public void setSelectedPostion(int position) {
		selectedPos=position;
		 notifyDataSetChanged();
	}
}
