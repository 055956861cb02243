/*
 * Lists the lessons chosen for a new class adjustment, pairing each adjustment log entry with the
 * lesson metadata at the same index in a second list. Each row shows the formatted lesson from the
 * metadata plus the adjustment-hours count, and its delete area reports both objects to
 * OnDeleteSelectListener. setData swaps both lists together but does not refresh the view, so the
 * caller has to notify the adapter afterwards.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMetaBean;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.DateUtil;

public class LeaveCreateClassSwitchAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<CurriculumAdjustmentLogBean> mListData;
	private DisplayImageOptions imageOptions;
	/**
	 * Parallel to mListData: entry i describes the lesson of log entry i, so this list must hold
	 * at least as many items.
	 */
	private List<CurriculumMetaBean> mCurriculumMetaBeanArrayList;
	private OnDeleteSelectListener onDeleteSelectListener;

	/***
	 * 依次为: 上下文 / 数据源 / 课程数据 / 删除监听
	 */
	public LeaveCreateClassSwitchAdapter(Context context, List<CurriculumAdjustmentLogBean> data,List<CurriculumMetaBean> mCurriculumMetaBeanArrayList, OnDeleteSelectListener listener) {
		this.mContext = context;
		this.mListData = data;
        this.mCurriculumMetaBeanArrayList=mCurriculumMetaBeanArrayList;
		imageOptions = ImageLoaderHelper.createScaledOptions(com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar);
		mInflater = LayoutInflater.from(mContext);
		this.onDeleteSelectListener=listener;
	}

	/**
	 * Replaces both lists in one call so their index pairing stays intact.
	 */
	public void setData(List<CurriculumAdjustmentLogBean> data, List<CurriculumMetaBean> mCurriculumMetaBeanArrayList){

		mListData = data;
		this.mCurriculumMetaBeanArrayList = mCurriculumMetaBeanArrayList;

	}

	@Override
	public int getCount() {
		// The row count comes from the log list alone; the meta list is not consulted.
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

			convertView = mInflater.inflate(R.layout.leave_create_class_switch_item_layout, null);
			holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.leave_create_class_switch_item_class_delete);
			holder.classText = (TextView) convertView.findViewById(R.id.leave_create_class_switch_item_class_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.leave_create_class_switch_item_class_time);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CurriculumAdjustmentLogBean logBean=mListData.get(position);
		// Indexed by the same position, so a shorter meta list throws IndexOutOfBoundsException
		// here.
		final CurriculumMetaBean meta = mCurriculumMetaBeanArrayList.get(position);

		// A null meta entry clears the class text.
		if(meta!=null){
			// Same lesson format as elsewhere in these adapters, but built from the meta's
			// year_date and without the teacher part; for example lesson_index 2 shows 第2节.
			holder.classText.setText(meta.getYear_date() +DateUtil.getWeekName((int) meta.getWeek_index())+"第"+meta.getLesson_index()+"节"+ (meta.getClass_name())+meta.getFormat_start_time()+"-"+meta.getFormat_end_time()+meta.getSubject_name()+"课");
		} else {
			holder.classText.setText("");
		}

		holder.timeText.setText("调课课时："+logBean.getAdjust_log_count());

		// A new listener is attached on each bind, so a recycled row reports the entry and meta
		// now at its position.
		holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes both objects rather than the position, so the caller can remove them from
				// its two lists.
				onDeleteSelectListener.onDeleted(logBean,meta);
			}
		});

		return convertView;
	}

	public interface OnDeleteSelectListener{
		void onDeleted(CurriculumAdjustmentLogBean data,CurriculumMetaBean meta);
	}
	public class ViewHolder {
		public LinearLayout deleteLayout;
		public TextView classText;
		public TextView timeText;

	}

}
