/*
 * Draws one row's attendance statuses as SuperTextView chips, one per status bean and labelled by
 * its title. A bean whose is field equals 1 is drawn filled, with white text and no border; any
 * other bean gets an outlined white chip with dark text.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.library.view.SuperTextView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatStatusBean;

import java.util.List;

public class OfficeAttendanceStSetUserDataStatusAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater = null;
    private Context mContext;
	private List<OfficeAttendanceUserDayStatStatusBean> listData;
	
	public OfficeAttendanceStSetUserDataStatusAdapter(Context context, List<OfficeAttendanceUserDayStatStatusBean> datas)
	{
		this.mContext = context; 
		this.listData = datas;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, giving no chips.
		if(listData == null)
		{
			return 0;
		}else{
			return listData.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflated and looked up once; recycled cells reuse the holder kept in their tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.office_attendance_st_user_status_item_layout, null);
			
			holder.statusTextView = (SuperTextView) convertView.findViewById(R.id.stv_name);
            convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag(); 
		}
		OfficeAttendanceUserDayStatStatusBean item = listData.get(position);
		
		holder.statusTextView.setText(item.title);
		
		 
		 // Background, text colour and stroke width are set in both branches, so a recycled chip
		 // never keeps another status's look; the stroke colour only matters when the width is 1.
		 if(item.is == 1)
		 {
			 holder.statusTextView.setBackgroundColor(Color.parseColor("#187df1"));
			 holder.statusTextView.setTextColor(Color.parseColor("#FFFFFF"));
			 holder.statusTextView.setStrokeWidth(0);
		 }else{
			 holder.statusTextView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			
			 if(!TextUtils.isEmpty(item.name) && (item.name.equals("late") || item.name.equals("early_retreat") || item.name.equals("leave")))
			 {
				 holder.statusTextView.setTextColor(Color.parseColor("#333333"));
			 }else{
				 holder.statusTextView.setTextColor(Color.parseColor("#333333"));
			 }
			 holder.statusTextView.setStrokeWidth(1);
			 holder.statusTextView.setStrokeColor(Color.parseColor("#CCCCCC"));
		 }
		
		return convertView;
	}

	 public class ViewHolder {
		 public SuperTextView statusTextView;
	 }
	
}
