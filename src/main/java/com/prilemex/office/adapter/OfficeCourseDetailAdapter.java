/*
 * Binds a list of course-detail beans to ListView rows and picks one of several layouts from each
 * bean's view type. getView inflates a layout only when no recycled view is passed in. It caches
 * that layout's child views in a CourseDetailHolder stored as the view's tag, then passes the bean
 * and holder to initData, which fills only the fields that layout has. getItemViewType reads the
 * type straight from the bean, so one number selects both the layout and the binding branch.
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
import com.ixmeno.attach.R;
import com.prilemex.office.bean.OfficeCourseDetailInfoBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeCourseDetailAdapter extends BaseAdapter {

	private List<OfficeCourseDetailInfoBean> listData;
	private DisplayImageOptions imageOptions;
	public LayoutInflater mInflater = null;
	private Context context;

	public OfficeCourseDetailAdapter(Context context,
									 List<OfficeCourseDetailInfoBean> listData) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.listData = listData;
		// The same default avatar drawable is used as the loading, empty-URI and failure image for
		// the logo in type-1 rows.
		this.imageOptions = ImageLoaderHelper.createScaledOptions(
				R.drawable.default_avatar, R.drawable.default_avatar,
				R.drawable.default_avatar);

	}

	
	
	private void initData(OfficeCourseDetailInfoBean courseDetailInfoBean,
						  CourseDetailHolder courseDetailHolder) {
		// Types 0 and 2 are spacer rows whose holder has no views looked up, so nothing is bound;
		// touching holder.title here would throw NullPointerException.
		if(courseDetailInfoBean.getViewType() == 0||courseDetailInfoBean.getViewType() == 2){
	
		}else if (courseDetailInfoBean.getViewType() == 1) {
			courseDetailHolder.title.setText(courseDetailInfoBean.getTitle());
			courseDetailHolder.desc.setText(courseDetailInfoBean.getDesc());
			ImageLoader.getInstance().displayImage(
					courseDetailInfoBean.getHeadLogo(),
					courseDetailHolder.logo, imageOptions);
		} else {
			// Every other type, such as 3 to 10, has title and desc looked up; type 10 also finds
			// rightImage, but nothing here changes it.
			courseDetailHolder.title.setText(courseDetailInfoBean.getTitle());
			courseDetailHolder.desc.setText(courseDetailInfoBean.getDesc());
		}
	}

	@Override
	public View getView(int position, View convertView,
								   ViewGroup parent) {

		OfficeCourseDetailInfoBean courseDetailInfoBean = null;
		CourseDetailHolder courseDetailHolder = null;

		// The list passes back a convertView only of this same type, so the holder read from its
		// tag in the else branch has exactly the fields this switch filled for that type.
		int viewType = getItemViewType(position);
		if (convertView == null) {
			courseDetailHolder = new CourseDetailHolder();

			switch (viewType) {
			case 0:
				convertView = mInflater.inflate(
						com.prilemex.office.R.layout.activity_item_empty_line_40, null);
				// Spacer rows still get a holder tag, so every recycled view of any type carries
				// one and initData never receives null.
				convertView.setTag(courseDetailHolder);
				break;
			case 1:
				convertView = mInflater.inflate(
						com.prilemex.office.R.layout.office_course_detail_type2, null);
				courseDetailHolder.logo = (ImageView) convertView
						.findViewById(com.prilemex.office.R.id.img_logo);
				courseDetailHolder.rightImage = (ImageView) convertView
						.findViewById(com.prilemex.office.R.id.img_right);
				courseDetailHolder.title = (TextView) convertView
						.findViewById(com.prilemex.office.R.id.txt_title);
				courseDetailHolder.desc = (TextView) convertView
						.findViewById(com.prilemex.office.R.id.txt_desc);
				convertView.setTag(courseDetailHolder);
				break;
			case 2:
				convertView = mInflater.inflate(
						com.prilemex.office.R.layout.active_item_empty_line_layout_1dp, null);
				convertView.setTag(courseDetailHolder);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				convertView = mInflater.inflate(
						com.prilemex.office.R.layout.office_course_detail_type1, null);
				courseDetailHolder.title = (TextView) convertView
						.findViewById(com.prilemex.office.R.id.txt_title);
				courseDetailHolder.desc = (TextView) convertView
						.findViewById(com.prilemex.office.R.id.txt_desc);
				convertView.setTag(courseDetailHolder);
				break;
			case 10:
				convertView = mInflater.inflate(
						com.prilemex.office.R.layout.office_course_detail_type10, null);
				courseDetailHolder.rightImage = (ImageView) convertView
						.findViewById(com.prilemex.office.R.id.img_right);
				courseDetailHolder.title = (TextView) convertView
						.findViewById(com.prilemex.office.R.id.txt_title);
				courseDetailHolder.desc = (TextView) convertView
						.findViewById(com.prilemex.office.R.id.txt_desc);
				convertView.setTag(courseDetailHolder);
				break;
			}
		} else {
			courseDetailHolder = (CourseDetailHolder) convertView.getTag();
		}

		courseDetailInfoBean = listData.get(position);

		this.initData(courseDetailInfoBean, courseDetailHolder);

		return convertView;
	}

	public class CourseDetailHolder {
		public TextView title;
		public TextView desc;
		public ImageView logo;
		public ImageView rightImage;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView and getItemViewType, which index listData
		// without a null check, are never called.
		return null == listData ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return listData.get(position).getViewType();
	}

	@Override
	public int getViewTypeCount() {
		// Bean view types must stay in 0..12, because the list sizes its recycle pools by this
		// count and expects getItemViewType to return less than it.
		return 13;
	}

}
