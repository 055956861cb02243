/*
 * Backs a list of mixed rows for setting a user's attendance status. Each item's viewType picks
 * one of four row types: an info card, a line divider, a space divider or the card-record view.
 * Only info rows are bound to item data. An info row shows the user's stat, a grid of status chips
 * drawn by OfficeAttendanceStSetUserDataStatusAdapter and, when curStatus names one of those
 * statuses, a duration field or a start/end pair chosen by that status's data_type. Taps go out
 * through the listener with the row position, and the adapter changes no data itself. The record
 * row is one CardRecordView built in the constructor and fed through the two setDta methods.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceStSetUserDataItemBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatBean;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatStatusBean;
import com.prilemex.office.entity.UserCardLogEntity;
import com.prilemex.office.view.CardRecordView;

import java.util.List;

public class OfficeAttendanceStSetUserDataAdapter extends BaseAdapter {
	
	/**
	 * Created from the constructor's context and used for every inflated row except record rows.
	 */
	public LayoutInflater mInflater = null;
    public Context mContext;
	private List<OfficeAttendanceStSetUserDataItemBean> listData;
	/**
	 * May be null; each click handler checks it before calling, so with no listener taps do
	 * nothing.
	 */
	private OfficeAttendanceStSetUserDataItemClickListener listener;
	
	public OfficeAttendanceStSetUserDataAdapter(Context context, List<OfficeAttendanceStSetUserDataItemBean> datas, OfficeAttendanceStSetUserDataItemClickListener listener)
	{
		this.mContext = context; 
		this.listData = datas;
		this.mInflater = LayoutInflater.from(context);
		this.listener = listener;
		// Built up front so setDta can push data into it before any record row is requested; every
		// record row returns this same instance.
		this.mCardRecordView = new CardRecordView(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, giving zero rows.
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
	public int getViewTypeCount() {
		// Android requires every getItemViewType result to lie between 0 and this count minus one,
		// so each bean's viewType must stay below 30.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default of 0, which is kept if the lookup throws, for example
		// on a null list or an out-of-range position.
		int v = super.getItemViewType(position);
		try {
			v = listData.get(position).viewType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The type decides both which layout is inflated on first use and which bind step runs
		// below; recycling relies on the list passing back only a convertView of the same type.
		final int viewType = getItemViewType(position);
		ViewHolder holder;
		if(view == null){
			// Only info rows fill the holder; divider and record rows carry an empty holder as
			// their tag.
			holder = new ViewHolder();
			switch (viewType) {
			case OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_INFO:
				{
					view = mInflater.inflate(R.layout.office_attendance_st_set_user_detail_item_layout, null);
					holder.logoView = (CircularImageView) view.findViewById(R.id.civ_logo);
					holder.showFlagView = (ImageView) view.findViewById(R.id.iv_show_flag);
					holder.nameView = (TextView) view.findViewById(R.id.tv_name);
					holder.descView = (TextView) view.findViewById(R.id.tv_desc);
					holder.titleView = (TextView) view.findViewById(R.id.tv_title);
					holder.containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
					holder.statusGridView = (NoScrollGridView) view.findViewById(R.id.nsgv_status);
					
					holder.hintView = (TextView) view.findViewById(R.id.tv_hint);
					holder.timeLayout = (LinearLayout) view.findViewById(R.id.ll_time);
					holder.startTimeLayout = (LinearLayout) view.findViewById(R.id.ll_start_time);
					holder.endTimeLayout = (LinearLayout) view.findViewById(R.id.ll_end_time);
					holder.timeText = (TextView) view.findViewById(R.id.tv_time);
					holder.startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
					holder.endTimeText = (TextView) view.findViewById(R.id.tv_end_time);
				}
				break;
			case OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_LINE:
				{
					view = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
				}
				break;
			case OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_SPACE:
				{
					view = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
				}
				break;
			case OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_RECORD:
				{
					// The one type-4 view is made with the adapter, so both setDta methods can act
					// on it before its row is shown.
					if(mList != null)
					{
						mCardRecordView.setData(mList);
					}
					view = mCardRecordView;
				}
				break;

			default:
				break;
			}
			view.setTag(holder);
		}else{
			holder =(ViewHolder) view.getTag(); 
		}
        
        
		// Only info rows are bound per position; divider rows are static and the record view gets
		// its data through setDta.
		switch (viewType) {
		case OfficeAttendanceStSetUserDataItemBean.VIEW_TYPE_INFO:
			{
				OfficeAttendanceStSetUserDataItemBean bataBean = listData.get(position);
				
				// statBean is read without a null check, so every info item must carry one.
				OfficeAttendanceUserDayStatBean dataBean = bataBean.statBean;
				//标题
				 holder.titleView.setText(dataBean.title);
				 //名称
				 holder.nameView.setText(dataBean.name);
				 //描述
				 holder.descView.setText(dataBean.info);
				 //logo
				 ImageLoader.getInstance().displayImage(dataBean.logo, holder.logoView);
				 
				 //0代表隐藏   其他代表显示
		        if(bataBean.showFlag == 0)
		        {
		        	// Arrow rotation and container visibility are set in both branches, so a
		        	// recycled row never keeps another row's open state.
		        	holder.showFlagView.setRotation(90);
		        	holder.containerLayout.setVisibility(View.GONE);
		        }else{
		        	holder.showFlagView.setRotation(-90);
		        	holder.containerLayout.setVisibility(View.VISIBLE);
		        }
			 
			 // Title and arrow report the same row position, so a tap on either gives the same
			 // onItemClickShow call.
			 holder.titleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listener != null)
						{
							listener.onItemClickShow(position);
						}
					}
				});
			 holder.showFlagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listener != null)
						{
							listener.onItemClickShow(position);
						}
					}
				});
			 
			 // A fresh chip adapter is made on each bind over this row's status list; the grid's
			 // click gives the chip index, passed on with the row position.
			 OfficeAttendanceStSetUserDataStatusAdapter statusAdapter = new OfficeAttendanceStSetUserDataStatusAdapter(mContext, bataBean.statBean.status);
			 holder.statusGridView.setAdapter(statusAdapter);
			 holder.statusGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
	                @Override
					public void onItemClick(AdapterView<?> parent, View view, int statusPositon,
							long id) {
						if(listener != null)
			            {
			            	listener.onItemClickStatusItem(position, statusPositon);
			            }
				}
			 });
			 
			 // Every optional field is hidden and its click handler cleared first, because the
			 // view may be recycled from a row with another status; the branches below re-show
			 // only what their data_type needs.
			 holder.hintView.setVisibility(View.GONE);
			 holder.timeLayout.setVisibility(View.GONE);
			 holder.timeLayout.setOnClickListener(null);
			 holder.startTimeLayout.setVisibility(View.GONE);
			 holder.startTimeLayout.setOnClickListener(null);
			 holder.endTimeLayout.setVisibility(View.GONE);
			 holder.endTimeLayout.setOnClickListener(null);
			
			 OfficeAttendanceUserDayStatStatusBean curStatusData = null;
			// The current status is found by matching chip names against curStatus, and the first
			// match wins; an empty curStatus or no match leaves all time fields hidden.
			if(!TextUtils.isEmpty(bataBean.curStatus))
			{
				// The status list and each entry's name must be non-null for this loop.
				for (OfficeAttendanceUserDayStatStatusBean data : bataBean.statBean.status) {
					if(data.name.equals(bataBean.curStatus))
					{
						curStatusData = data;
						break;
					}
				}
			 }
			if(curStatusData != null)
			{
				//状态类型         数据.   （0：无    1：时长       2：开始结束日期       3：开始结束时间）
				if(curStatusData.data_type == 0)
				{
					
				}else if(curStatusData.data_type == 1 ){
					holder.hintView.setVisibility(View.VISIBLE);
					holder.hintView.setText("设置"+curStatusData.title+"时长");
					 
					holder.timeLayout.setVisibility(View.VISIBLE);
					// An empty time or the string "0" shows a tap prompt; otherwise the value gets
					// a minutes suffix, so time "30" shows as 30分钟.
					if(TextUtils.isEmpty(curStatusData.time) || curStatusData.time.equals("0") ){
						holder.timeText.setText("点击设置");
					}else{
						holder.timeText.setText(curStatusData.time+"分钟");
					}
					 
					 holder.timeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener != null)
								{
									listener.onItemClickSetTime(position);
								}
							}
						});
				}else if(curStatusData.data_type == 4 ){
					 holder.hintView.setVisibility(View.VISIBLE);
					 holder.hintView.setText("设置"+curStatusData.title+"时长");
					 
					 holder.timeLayout.setVisibility(View.VISIBLE);
					 // Works like data_type 1, but the value gets a days suffix, so time "3" shows
					 // as 3天.
					 if(TextUtils.isEmpty(curStatusData.time) || curStatusData.time.equals("0")){
						holder.timeText.setText("点击设置");
					 }else{
						holder.timeText.setText(curStatusData.time+"天");
					 }
					 
					 holder.timeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener != null)
								{
									listener.onItemClickSetTime(position);
								}
							}
						});
				}else if(curStatusData.data_type == 5 ){
			         	
					}else if(curStatusData.data_type == 2 ){
						holder.hintView.setVisibility(View.VISIBLE);
						holder.hintView.setText("设置"+curStatusData.title+"时长");
						 
						holder.startTimeLayout.setVisibility(View.VISIBLE);
						holder.endTimeLayout.setVisibility(View.VISIBLE);
						 
						// An empty start shows a prompt that names the status and the date field;
						// otherwise the stored text is shown as it is.
						if(TextUtils.isEmpty(curStatusData.start_time)){
							holder.startTimeText.setText("点击设置"+curStatusData.title+"开始日期");
						}else{
							holder.startTimeText.setText(curStatusData.start_time);
						}
						holder.startTimeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener != null)
								{
									listener.onItemClickSetStartTime(position , true);
								}
							}
						});
						 
						 if(TextUtils.isEmpty(curStatusData.end_time)){
							 holder.endTimeText.setText("点击设置"+curStatusData.title+"结束日期");
						 }else{
							 holder.endTimeText.setText(curStatusData.end_time);
						 }
						 
						 holder.endTimeLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(listener != null)
									{
										listener.onItemClickSetEndTime(position , true);
									}
								}
							});
				}else if(curStatusData.data_type == 3 ){
					 holder.hintView.setVisibility(View.VISIBLE);
					 holder.hintView.setText("设置"+curStatusData.title+"时长");
					 
					 holder.startTimeLayout.setVisibility(View.VISIBLE);
					 holder.endTimeLayout.setVisibility(View.VISIBLE);
					 
					 if(TextUtils.isEmpty(curStatusData.start_time)){
							holder.startTimeText.setText("点击设置"+curStatusData.title+"开始时间");
					 }else{
							holder.startTimeText.setText(curStatusData.start_time);
					 }
					 holder.startTimeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener != null)
								{
									listener.onItemClickSetStartTime(position , false);
								}
							}
						});
					 
					 if(TextUtils.isEmpty(curStatusData.end_time)){
						 holder.endTimeText.setText("点击设置"+curStatusData.title+"结束时间");
					 }else{
						 holder.endTimeText.setText(curStatusData.end_time);
					 }
					 
					 holder.endTimeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener != null)
								{
									listener.onItemClickSetEndTime(position , false);
								}
							}
						});
				}
			}
		}
		break;

		default:
			break;
		}

		return view;
	}
	/**
	 * Last list passed to setDta, applied again to the record view when its row is first created.
	 */
	private List<UserCardLogEntity.UserCardLog> mList;
	private CardRecordView mCardRecordView;

	public void setDta(List<UserCardLogEntity.UserCardLog> list){
		mList = list;
		mCardRecordView.setData(list);
		// Redraws the list so a visible record row reflects the new entries.
		notifyDataSetChanged();

	}

	public void setDta(long id ,Fragment fragment,String titile){
		// Passes id, fragment and title straight to the shared record view, then redraws.
		mCardRecordView.setId(id,fragment,titile);
		notifyDataSetChanged();
	}


	 /**
	  * Views of one info row, looked up once on inflation and reused through the view's tag.
	  */
	 public class ViewHolder {
		 public CircularImageView logoView;
		 public ImageView showFlagView;
		 public TextView nameView;
		 public TextView descView;
		 public TextView titleView;
		 public LinearLayout containerLayout;
		 public NoScrollGridView statusGridView;
		 
		 public TextView hintView;
		 public LinearLayout timeLayout;
		 public LinearLayout startTimeLayout;
		 public LinearLayout endTimeLayout;
		 public TextView timeText;
		 public TextView startTimeText;
		 public TextView endTimeText;
	 }
	 
	 /**
	  * Receives every tap by row position; the caller updates the beans and refreshes the adapter.
	  */
	 public interface OfficeAttendanceStSetUserDataItemClickListener{
		 void onItemClickShow(int position);
		 void onItemClickStatusItem(int position, int statusPositon);
		 
		 void onItemClickSetTime(int position);
		 /**
		  * isDate is true for a date pair (data_type 2) and false for a time-of-day pair
		  * (data_type 3).
		  */
		 void onItemClickSetStartTime(int position, boolean isDate);
		 void onItemClickSetEndTime(int position, boolean isDate);
	 }
	
}
