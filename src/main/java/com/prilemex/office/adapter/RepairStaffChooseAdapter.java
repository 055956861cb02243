/*
 * Lists staff to pick from, each row showing a name, an avatar and a selected or unselected icon
 * based on isChoose. Avatars load through Universal Image Loader with one options object built in
 * the constructor and reused by every row. reFulshListData swaps in a new list and redraws.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class RepairStaffChooseAdapter  extends BaseAdapter{
	private List<UserInfoBean> list = null;
	private LayoutInflater mInflater = null;
 
	/**
	 * Built once from default_avatar, passed for all three images, and shared by all rows.
	 */
	private DisplayImageOptions imageOptions;
 	public class ViewHolder{
		public TextView nameTv=null;
		public ImageView chooseImg;
		public ImageView userImg;//人员

	}

	public RepairStaffChooseAdapter(Context context,List<UserInfoBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		imageOptions= ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,R.drawable.default_avatar,R.drawable.default_avatar);//配置加载图
		 
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
			convertView = mInflater.inflate(R.layout.adapter_repair_choose_staff_item, null);
			holder.nameTv=(TextView) convertView.findViewById(R.id.staff_name);
			 
			holder.chooseImg=(ImageView) convertView.findViewById(R.id.choosed_img);
			holder.userImg=(ImageView) convertView.findViewById(R.id.user_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserInfoBean info = list.get(position);
		holder.nameTv.setText(info.getName());
		 // The icon is chosen on every bind, so a recycled row shows the current user's choice and
		 // not the previous one.
		 if(info.isChoose()){//是否选中
			 holder.chooseImg.setImageResource(R.drawable.select_user_selected);
		 }else{
			 holder.chooseImg.setImageResource(R.drawable.select_user_unselected); 
		 }
		 // Called on every bind so that a recycled image view is pointed at this row's logo.
		 ImageLoader.getInstance().displayImage(info.getLogo(), holder.userImg,imageOptions); 
		return convertView;
	}
	
	 
	/**
	 * Keeps the passed list itself and redraws every row.
	 */
	public void reFulshListData(List<UserInfoBean> list){//刷新列表数据
		this.list = list;
		notifyDataSetChanged();
	}
}
