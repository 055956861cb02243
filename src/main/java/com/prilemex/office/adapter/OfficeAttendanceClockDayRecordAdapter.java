/*
 * Lists a day's attendance clock records, one row per OfficeAttendanceClockRecordBean. Each row
 * shows an on/off-duty icon, the clock name, an optional time, the first log's status, an
 * apply/update link and a nested ListView of its logs. getView builds or reuses a
 * DayRecordViewHolder and fills it. initLogs turns the item's logs into maps that a SimpleAdapter
 * binds into the log layout. Taps on the link go to the IRecordClick set through
 * setOnClickListener, together with the row position.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceClockRecordBean;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficeAttendanceClockDayRecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<OfficeAttendanceClockRecordBean> mListData;
	private IRecordClick mClickListener;
	
	public OfficeAttendanceClockDayRecordAdapter(Context context, List<OfficeAttendanceClockRecordBean> listData) {
		super();
		mContext = context;
		mListData = listData;
	}
	
	/**
	 * Key "desc" fills tv_clock_name and "address" fills tv_address, pairing the two arrays by
	 * index. Each log becomes one map, and a new SimpleAdapter replaces the nested list's adapter
	 * on every bind.
	 */
	private void initLogs(DayRecordViewHolder holder, OfficeAttendanceClockRecordBean item) {
		String[] mParmKeys = new String[]{"desc", "address"};
		int[] mParmIds = new int[]{
				R.id.tv_clock_name,
				R.id.tv_address
		};
		List mDatas = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < item.logs.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			OfficeAttendanceClockRecordBean.Logs log = item.logs.get(i);
			String str = log.format_clock_time;
			// A modified log keeps its time and gets a note appended, e.g. "08:59    打卡无效,此记录被更新".
			if (log.is_modify == 1.0){
                str = str + "    打卡无效,此记录被更新";

            }
			map.put("desc", str);

            map.put("address", log.address);
            mDatas.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(mContext, mDatas, R.layout.office_attendance_item_clock_day_record_log,
				mParmKeys, mParmIds);
		holder.recordList.setAdapter(adapter);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayRecordViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.office_attendance_item_clock_day_record, null);
			holder = new DayRecordViewHolder();
			holder.logoImage = (ImageView)convertView.findViewById(R.id.img_logo);
			holder.clockNameText = (TextView)convertView.findViewById(R.id.tv_clock_name);
			holder.clockTimeText = (TextView)convertView.findViewById(R.id.tv_clock_time);
			holder.addressText = (TextView)convertView.findViewById(R.id.tv_address);
			holder.statusText = (TextView)convertView.findViewById(R.id.tv_status);
			holder.applyText = (TextView)convertView.findViewById(R.id.tv_apply);
			holder.recordList = (ListView)convertView.findViewById(R.id.list_record);
			// Attached once per inflated view; the position comes from the tag set on each bind
			// further down.
			holder.applyText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    mClickListener.onExceptionApplyClick((Integer) v.getTag());
				}
			});
			holder.applyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (DayRecordViewHolder) convertView.getTag();
		}
		
		OfficeAttendanceClockRecordBean item = mListData.get(position);
		// An even clock_index shows the off-duty icon and an odd one the on-duty icon, e.g. 1
		// gives on-duty and 2 gives off-duty.
		holder.logoImage.setImageResource((item.clock_index % 2.0 == 0) ?R.drawable.office_offduty : R.drawable.office_onduty
        );
		holder.clockNameText.setText(item.clock);

        // The status label and its colour come only from the first log; with no logs the label is
        // hidden.
        if (item.logs != null && item.logs.size() > 0) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(OfficeAttendanceUtil.getState((int) item.logs.get(0).status));
            holder.statusText.setBackgroundColor(OfficeAttendanceUtil.getStateColor((int) item.logs.get(0).status));
        } else holder.statusText.setVisibility(View.GONE);

		holder.clockTimeText.setVisibility(null == item.clockTime ? View.GONE : View.VISIBLE);
		holder.clockTimeText.setText(item.clockTime);

        if (item.logs != null && item.logs.size() > 0) {
            // The link is hidden when the first log's status is 0. Otherwise an admin sees "更新打卡",
            // else the record's owner sees "异常申请", and anyone else sees no link.
            holder.applyText.setVisibility(item.logs.get(0).status == 0 ? View.GONE : View.VISIBLE);
            if (item.is_admin == 1) holder.applyText.setText("更新打卡");
            else if (item.is_self == 1) holder.applyText.setText("异常申请");
            else holder.applyText.setVisibility(View.GONE);
        } else holder.applyText.setVisibility(View.GONE);
		holder.applyText.setTag(Integer.valueOf(position));

        // a first log whose clock_index is "k" hides the record list
        if (item.logs == null || item.logs.size() <= 0 || item.logs.get(0).clock_index.equals("k")) {
            // initLogs runs only when the list is shown, so a hidden row does not build a nested
            // adapter.
            holder.recordList.setVisibility(View.GONE);
        }else {
            holder.recordList.setVisibility(View.VISIBLE);
            initLogs(holder, item);
        }

		return convertView;
	}
	
	@Override
	public int getCount() {
		return null == mListData ? 0 : mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setOnClickListener(IRecordClick listener) {
		mClickListener = listener;
	}
	
	public interface IRecordClick {
		void onExceptionApplyClick(int position);
	}
	
	public class DayRecordViewHolder {
		public ImageView logoImage;
		public TextView clockNameText;
		public TextView clockTimeText;
		public TextView addressText;
		public TextView statusText;
		public ListView recordList;
		public TextView applyText;
	}

}
