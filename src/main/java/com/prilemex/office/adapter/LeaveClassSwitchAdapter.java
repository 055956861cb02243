/*
 * Binds a list of class-adjustment log entries into rows that show the creation time, a status
 * label with its own text color, an adjustment-hours count and one or two formatted lesson
 * descriptions. Each row's child views are cached in a ViewHolder stored as the row view's tag, so
 * recycled rows skip the lookups. The entry's adjust type decides whether the second-lesson block
 * or the substitute-teacher line is visible. Selection state is only read here: tapping the
 * checkbox hands the entry to OnCheckSelectListener, and a new icon appears only after the caller
 * changes the entry and the list rebinds.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMetaBean;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.DateUtil;

public class LeaveClassSwitchAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Rows are read straight from this list, and a null list gives zero rows.
	 */
	private List<CurriculumAdjustmentLogBean> mListData;
	private DisplayImageOptions imageOptions;
	/**
	 * Called directly on every checkbox tap, so a listener has to be supplied.
	 */
	private OnCheckSelectListener onCheckSelectListener;

	/***
	 * 依次为: 上下文 / 数据源 / 选择监听
	 */
	public LeaveClassSwitchAdapter(Context context, List<CurriculumAdjustmentLogBean> data,OnCheckSelectListener mOnCheckSelectListener) {
		this.mContext = context;
		this.mListData = data;
		imageOptions = ImageLoaderHelper.createScaledOptions(com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar);
		mInflater = LayoutInflater.from(mContext);
        this.onCheckSelectListener=mOnCheckSelectListener;
	}

	@Override
	public int getCount() {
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
		// The position is used as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means a fresh row, which is inflated and gets its child views cached
		// in a new holder; otherwise the holder saved in the tag is reused.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.leave_class_switch_item_layout, null);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.leave_class_switch_item_checkbox);
			holder.classOneText = (TextView) convertView.findViewById(R.id.leave_class_switch_item_class_one_text);
			holder.classTwoText = (TextView) convertView.findViewById(R.id.leave_class_switch_item_class_two_text);
			holder.classTimeText = (TextView) convertView.findViewById(R.id.leave_class_switch_item_class_time_text);
			holder.teacherText = (TextView) convertView.findViewById(R.id.leave_class_switch_item_class_teacher_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.leave_class_switch_item_class_status_text);
			holder.peopleText = (TextView) convertView.findViewById(R.id.leave_class_switch_item_class_peple);
			holder.classTwoLayout = (LinearLayout) convertView.findViewById(R.id.leave_class_switch_item_class_two_linear);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CurriculumAdjustmentLogBean logBean=mListData.get(position);
		holder.classTimeText.setText(logBean.getFormat_ctime());
		holder.statusText.setText(logBean.getFormat_ctime());
		String status = "";

		// Prefixing with "" turns the status into a string whatever its type, so both 1 and "1"
		// match; a value outside 0 to 4 leaves the label text empty.
		if(((""+logBean.getStatus())).equals("1")){
			holder.statusText.setTextColor(Color.parseColor("#008cf9"));
			status="已同意";
		}else if(((""+logBean.getStatus())).equals("2")) {
			holder.statusText.setTextColor(mContext.getResources().getColor(R.color.red_light));
			status="已拒绝";
		}else if(((""+logBean.getStatus())).equals("3")||(((""+logBean.getStatus())).equals("4"))) {
			holder.statusText.setTextColor(Color.parseColor("#91c84a"));
			status="管理员调课";
		}else if(((""+logBean.getStatus())).equals("0")) {
			holder.statusText.setTextColor(Color.parseColor("#008cf9"));
			status="等待审批";
		}

		// 调课类型为0时显示两节课，否则显示代课人
		if((logBean.getAdjust_type()==0)){
			holder.classTwoLayout.setVisibility(View.VISIBLE);
			holder.peopleText.setVisibility(View.GONE);
		}else{
			holder.classTwoLayout.setVisibility(View.GONE);
			holder.peopleText.setVisibility(View.VISIBLE);

		}
		// This call sets the label text that is shown, replacing the text set earlier on the same
		// view in this method.
		holder.statusText.setText(status);
		holder.teacherText.setText("调课课时："+logBean.getAdjust_log_count());

		// With no lesson entries, neither the lesson texts nor the substitute line are set in this
		// pass.
		if(logBean.getData()==null||logBean.getData().size()==0){


		}else{
			// For a non-zero adjust type only the first entry is shown, in classOneText; for type
			// 0 the first entry goes to classTwoText and the second to classOneText.
			if(logBean.getAdjust_type()!=0){
				if(logBean.getData().get(0)!=null){
					// Each lesson line joins date, weekday name from DateUtil, lesson number,
					// class name, start-end time, subject and teacher with school code; for
					// example lesson_index 3 renders as 第3节.
					holder.classOneText.setText(logBean.getData().get(0).getDate()+DateUtil.getWeekName((int) logBean.getData().get(0).getWeek_index())+"第"+logBean.getData().get(0).getLesson_index()+"节"+ (logBean.getData().get(0).getClass_name())+logBean.getData().get(0).getFormat_start_time()+"-"+logBean.getData().get(0).getFormat_end_time()+logBean.getData().get(0).getSubject_name()+"课("+ logBean.getData().get(0).getTeacher_name()+logBean.getData().get(0).getUser_school_code()+")"	);

				}
			}else{
				if(logBean.getData().get(0)!=null){
					holder.classTwoText.setText(logBean.getData().get(0).getDate()+DateUtil.getWeekName((int) logBean.getData().get(0).getWeek_index())+"第"+logBean.getData().get(0).getLesson_index()+"节"+ (logBean.getData().get(0).getClass_name())+logBean.getData().get(0).getFormat_start_time()+"-"+logBean.getData().get(0).getFormat_end_time()+logBean.getData().get(0).getSubject_name()+"课("+ logBean.getData().get(0).getTeacher_name()+logBean.getData().get(0).getUser_school_code()+")"	);

				}

				// The size check comes before get(1), so a single-entry list does not throw.
				if(logBean.getData().size()>1&&logBean.getData().get(1)!=null){
					holder.classOneText.setText(logBean.getData().get(1).getDate()+DateUtil.getWeekName((int) logBean.getData().get(1).getWeek_index())+"第"+logBean.getData().get(1).getLesson_index()+"节"+ (logBean.getData().get(1).getClass_name())+logBean.getData().get(1).getFormat_start_time()+"-"+logBean.getData().get(1).getFormat_end_time()+logBean.getData().get(1).getSubject_name()+"课("+ logBean.getData().get(1).getTeacher_name()+logBean.getData().get(1).getUser_school_code()+")"	);
				}
			}
			// The substitute line is filled whenever a second entry exists, even for type 0 where
			// that line is hidden.
			if(logBean.getData().size()>1&&logBean.getData().get(1)!=null){
				// An empty teacher name on the second entry shows a fixed
				// waiting-for-administrator notice instead of the name and subject.
				if(logBean.getData().get(1).getTeacher_name().equals("")){
					holder.peopleText.setText("代课人：等待管理员指定");
				}else{
					holder.peopleText.setText("代课人："+logBean.getData().get(1).getTeacher_name()+"("+logBean.getData().get(1).getSubject_name()+")");
				}
			}


		}
		// The icon only mirrors isChecked at bind time.
		holder.checkBox.setImageResource(logBean.isChecked?R.drawable.xuanzhong:R.drawable.xuanzhong2);
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the whole entry rather than the position, so the listener can change its
				// isChecked field directly.
				onCheckSelectListener.onChecked(logBean);
			}
		});

		return convertView;
	}

	/**
	 * Implemented by the caller to react when a row's checkbox is tapped.
	 */
	public interface OnCheckSelectListener{
		void onChecked(CurriculumAdjustmentLogBean logBean);
	}
	public class ViewHolder {
		public ImageView checkBox;
		public TextView classOneText;
		public TextView classTwoText;
		public TextView teacherText;
		public TextView classTimeText;
		public TextView statusText;
		public TextView peopleText;
		public LinearLayout classTwoLayout;
	}

}
