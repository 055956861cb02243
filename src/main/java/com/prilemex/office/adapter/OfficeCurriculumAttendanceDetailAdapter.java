/*
 * Shows an attendance detail list whose rows are separators, text rows with an optional avatar, or
 * a grid of students. getView inflates a layout only for new rows and stores an
 * AttendanceViewHolder as the view tag. It then always calls initData to bind the bean at that
 * position. A tap on a grid cell goes to the listener set through setOnMemberClickListen, which
 * receives the cell's position inside the grid, not the list row.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeCurriculumAttendanceItemBean;

import java.util.List;

public class OfficeCurriculumAttendanceDetailAdapter extends BaseAdapter {

	private Context mContext;
	private List<OfficeCurriculumAttendanceItemBean> mListData;
	private OnClickMemberListener mClickMemListener;

	public OfficeCurriculumAttendanceDetailAdapter(Context context, List<OfficeCurriculumAttendanceItemBean> list) {
		super();
		mContext = context;
		mListData = list;
	}

	@Override
	public int getViewTypeCount() {
		// Every bean's view type must lie between 0 and 5 to fit the list's recycling pools.
		return 6;
	}

	@Override
	public int getCount() {
		return mListData == null ? 0 : mListData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Unlike getCount, this does not guard against a null list, so a null list or an
		// out-of-range position throws here.
		return mListData.get(position).getViewType();
	}

	public void setOnMemberClickListen(OnClickMemberListener listen) {
		mClickMemListener = listen;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		if (convertView == null) {
			AttendanceViewHolder holder = new AttendanceViewHolder();
			if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPLITLINE) {
				convertView = View.inflate(mContext, R.layout.base_listview_space_1_layout, null);
			} else if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPACE) {
				convertView = View.inflate(mContext, R.layout.base_listview_space_5_layout, null);
			} else if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_CONTENT) {
				convertView = View.inflate(mContext, R.layout.office_curri_attendance_item_content, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
				holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
			} else if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_GRID) {
				convertView = View.inflate(mContext, R.layout.office_curri_attendance_item_gridview, null);
				holder.gridView = (GridView) convertView.findViewById(R.id.grid_content);
				// The member listener is read at click time, not captured here, so a listener set
				// after the row was built still receives clicks.
				holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						if (mClickMemListener != null) {
							mClickMemListener.onClickMemberListen(position);
						}

					}
				});
			}
			convertView.setTag(holder);
		}
		// Runs for new and recycled views alike. initData reads the holder back from the view tag.
		initData(position, convertView, viewType);

		return convertView;
	}

	public interface OnClickMemberListener {
		void onClickMemberListen(int position);
	}

	private void initData(int position, View view, int viewType) {
		AttendanceViewHolder holder = (AttendanceViewHolder) view.getTag();
		OfficeCurriculumAttendanceItemBean itemBean = mListData.get(position);
		if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPLITLINE) {

		} else if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPACE) {

		} else if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_CONTENT) {
			holder.titleView.setText(itemBean.getTitle());
			holder.descView.setText(itemBean.getDesc());
			// A missing user hides the avatar. When a user is present, the avatar is made visible
			// again, because a recycled row may have hidden it.
			if (itemBean.getUserInfoBean() == null) {
				holder.logoView.setVisibility(View.GONE);
			} else {
				holder.logoView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(itemBean.getUserInfoBean().getLogo(), holder.logoView);
			}
		} else if (viewType == OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_GRID) {
			// A new grid adapter is created on every bind, so the student grid is rebuilt from
			// getListStudents each time this row is shown.
			OfficeCurriAttendenceUserStatuesAdapter adapter = new OfficeCurriAttendenceUserStatuesAdapter(mContext, itemBean.getListStudents());
			holder.gridView.setAdapter(adapter);
		}

	}

	public class AttendanceViewHolder {
		public GridView gridView;
		public TextView titleView;
		public TextView descView;
		public CircularImageView logoView;
	}

}
