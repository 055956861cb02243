/*
 * Shows repair types, each with its name and the name of the first assigned user, or the
 * placeholder "请选择" when there is none. The list is swapped by reFulshListData, and a null list
 * yields zero rows.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.RepairTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RepairSettingAdapter extends BaseAdapter{
	
	private List<RepairTypeBean> list = new ArrayList<RepairTypeBean>();
	private LayoutInflater mInflater = null;

 	public class ViewHolder{
 		public TextView 	repairTypeTv=null;//报修类型
 		public TextView		nameTv=null;//派发负责人

	}

	public RepairSettingAdapter(Context context,List<RepairTypeBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are never called for it.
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
			convertView = mInflater.inflate(R.layout.adapter_repair_setting_item, null);
			holder.nameTv=(TextView) convertView.findViewById(R.id.repair_chose_name);
			holder.repairTypeTv=(TextView) convertView.findViewById(R.id.item_repair_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(holder, list.get(position));
		return convertView;
	}
	 
	 /**
	  * Keeps the passed list itself and redraws every row.
	  */
	 public void reFulshListData(List<RepairTypeBean> list){//刷新列表数据
			this.list = list;
			notifyDataSetChanged();
	}

	/**
	 * Only the first user in the list is shown. A null list, an empty list or a null first entry
	 * all fall back to "请选择", so a recycled row never keeps an old name.
	 */
	private void setData(ViewHolder holder, RepairTypeBean repairTypeBean) {
		if(repairTypeBean.getUserInfoBeanList()!=null && repairTypeBean.getUserInfoBeanList().size()>0 && repairTypeBean.getUserInfoBeanList().get(0)!=null){
			holder.nameTv.setText(repairTypeBean.getUserInfoBeanList().get(0).getName());
		}else{
			holder.nameTv.setText("请选择");
		}
		holder.repairTypeTv.setText(repairTypeBean.getName());
	}
	 
	 
}
