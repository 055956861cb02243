/*
 * Shows leave types as grid cells whose text and background colors follow each bean's checked
 * flag. A tap on a cell only reports the bean to OnCheckSelectListener, and the cell's look
 * changes once the caller updates the flag and the grid rebinds. setData replaces the list without
 * refreshing the view.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.GetLeaveTypeListBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class LeaveExportDailyGridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetLeaveTypeListBean> mListData;
	private DisplayImageOptions imageOptions;
	/**
	 * Invoked directly on each cell tap, so it has to be supplied.
	 */
	private OnCheckSelectListener onCheckSelectListener;

	/***
	 * 依次为: 上下文 / 数据源 / 选择监听
	 */
	public LeaveExportDailyGridAdapter(Context context, List<GetLeaveTypeListBean> data,OnCheckSelectListener listener) {
		this.mContext = context;
		this.mListData = data;
		this.onCheckSelectListener=listener;
		imageOptions = ImageLoaderHelper.createScaledOptions(com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar);
		mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		if (mListData == null) {
			return 0;
		}
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.leave_export_daily_grid_item_layout, null);
			holder.gridText = (TextView) convertView.findViewById(R.id.leave_export_daily_grid_text);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		final GetLeaveTypeListBean bean = mListData.get(position);
		holder.gridText.setText(bean.getName());
		// Both text and background colors are set in each branch, so a recycled cell never keeps
		// the other state's look.
		if(bean.isChecked()){
			holder.gridText.setTextColor(Color.parseColor("#FFFFFFFF"));
			holder.gridText.setBackgroundColor(Color.parseColor("#36B2F0"));

		}else {
			holder.gridText.setTextColor(Color.parseColor("#666666"));
			holder.gridText.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}
		// The listener is rebound on every bind so the click reports the bean now at this
		// position.
		holder.gridText.setOnClickListener(

				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onCheckSelectListener.onChecked(bean);
					}
				}
		);
		return convertView;
	}

	public interface OnCheckSelectListener{
		void onChecked(GetLeaveTypeListBean bean);
	}


	/**
	 * Swaps only the backing list; notifyDataSetChanged must follow for the grid to redraw.
	 */
	public void setData(List<GetLeaveTypeListBean> data){

		mListData = data;

	}

	public class ViewHolder {
		public TextView gridText;

	}

}
