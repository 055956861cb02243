/*
 * Binds PendingItemBean items to rows showing title, content, start and end times, and a status
 * text. The status colour comes from getStatuesColor. The whole list is swapped by
 * reFulshListData, which then asks the list view to redraw. getCount treats a null list as empty.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.PendingItemBean;

import java.util.ArrayList;
import java.util.List;

public class PendingListItemAdapter extends BaseAdapter{
	private 	Context context;
	/**
	 * Replaced in the constructor by the caller's list, which may be null.
	 */
	private	 List<PendingItemBean> list = new ArrayList<PendingItemBean>();
	private LayoutInflater mInflater = null;
	
	public class ViewHolder{
		public TextView pendingTitle;
		public TextView pendingStartT;
		public TextView pendingEndT;
		public TextView pendingContent;
		public TextView pendingStatus;
		
	}
	
	/**
	 * Maps a status string to a colour resource, checking in order. A null status gives 0. A
	 * status starting with 待 gives the wait colour. The five finished statuses (已处理, 已批准, 已结单,
	 * 已受理, 已同意) give green, 已拒绝 gives red and 已转交 gives orange. Anything else gives grey 999.
	 * Because the prefix test runs first, a status beginning with 待 never reaches the exact
	 * matches.
	 */
	private int getStatuesColor(String status){
		int resid = 0;
		if(status==null){
			return resid;
		}else if(status.startsWith("待")){
			return R.color.office_wait_process;
		}else if(status.compareTo("已处理")==0||status.compareTo("已批准")==0||status.compareTo("已结单")==0
				||status.compareTo("已受理")==0||status.compareTo("已同意")==0){
			return R.color.green_light;
		}else if(status.compareTo("已拒绝")==0){
			return R.color.red_light;
		}else if(status.compareTo("已转交")==0){
			return R.color.orange_light;
		}else{
			return R.color.text_base_color_999;
		}
	}

	public PendingListItemAdapter(Context context,List<PendingItemBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no position is ever asked for.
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
			 
			convertView = mInflater.inflate(R.layout.adapter_pending_item, null);
			holder.pendingTitle =((TextView) convertView.findViewById(R.id.pendingTitle));
			holder.pendingStartT=((TextView) convertView.findViewById(R.id.pendingStartT));
			holder.pendingEndT=((TextView) convertView.findViewById(R.id.pendingEndT));
			holder.pendingContent=((TextView) convertView.findViewById(R.id.pendingContent));
			holder.pendingStatus=((TextView) convertView.findViewById(R.id.pendingStatus));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PendingItemBean item = list.get(position);	
		
		holder.pendingStatus.setText(item.getStatusString());
		// The colour is set only for a non-null status, because getStatuesColor returns 0 for
		// null, which is not a colour resource.
		if(item.getStatusString() != null){
			holder.pendingStatus.setTextColor(context.getResources().getColor(getStatuesColor(item.getStatusString())));	
		}
		
		holder.pendingTitle.setText(item.getTitle());
		holder.pendingContent.setText(item.getContent());
		holder.pendingStartT.setText(item.getStartTime());
		holder.pendingEndT.setText(item.getEndTime());
		
		return convertView;
	}
	
	/**
	 * Keeps the passed list itself, not a copy, and redraws every row.
	 */
	public void reFulshListData(List<PendingItemBean> list){//刷新列表数据
		this.list = list;
		notifyDataSetChanged();
	}
}
