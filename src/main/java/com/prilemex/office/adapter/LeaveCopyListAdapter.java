/*
 * Turns leave-request records into rows showing the teacher name, leave type, creation and start
 * times, a colored status label and the teacher's avatar. Rows are recycled through a ViewHolder
 * kept in the view tag, and every bind rewrites each of those fields from the record at that
 * position. The status code string picks both the label text and its color, and the avatar is
 * loaded asynchronously by the shared ImageLoader instance.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.GetLeaveMessageListBean;

import java.util.List;

import unnamed.ColorUtil;
import unnamed.ImageLoaderHelper;

public class LeaveCopyListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetLeaveMessageListBean> mListData;
	private String mCurrentName;

	private DisplayImageOptions imageOptions;

	/***
	 * 依次为: 上下文 / 数据源
	 */
	public LeaveCopyListAdapter(Context context, List<GetLeaveMessageListBean> data) {
		this.mContext = context;
		this.mListData = data;
		imageOptions = ImageLoaderHelper.createScaledOptions(com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar,com.ixmeno.attach.R.drawable.default_avatar);
		mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for one.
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
		// Fresh rows are inflated and their views cached in a holder; recycled rows fetch the
		// holder from the tag.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.leave_order_list_item_layout, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.leave_order_list_item_title);
			holder.typeText = (TextView) convertView.findViewById(R.id.leave_order_list_item_type);
			holder.ctimeText = (TextView) convertView.findViewById(R.id.leave_order_list_item_ctime);
			holder.beginTimeText = (TextView) convertView.findViewById(R.id.leave_order_list_item_begin_time);
			holder.endTimeText = (TextView) convertView.findViewById(R.id.leave_order_list_item_end_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.leave_order_list_item_status);
			holder.headImage = (CircularImageView) convertView.findViewById(R.id.leave_order_list_item_head);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetLeaveMessageListBean data = mListData.get(position);
		holder.titleText.setText(data.getTeacher_name());
		holder.typeText.setText(data.getLeave_type_tip());
		holder.ctimeText.setText(data.getFormat_ctime());
		holder.beginTimeText.setText("开始时间："+data.getFormat_begin_time());
		// The colors are parsed on every bind, and one value serves codes 1 and 7 while another
		// serves codes 2 and 8.
		int orng = Color.parseColor("#36B3F0");
		int green = Color.parseColor("#00CD6D");
		int red = Color.parseColor("#FF755F");
		int yolw =  Color.parseColor("#FF8A00");
		String status="";
		// getStatus() must not be null, since a switch on a null String throws
		// NullPointerException; codes match as strings, and 4 or any unlisted code falls to
		// default with an empty label.
		switch (data.getStatus()){
			case "0":
				holder.statusText.setTextColor(orng);
				status="待审批";
				break;
			case "1":
				holder.statusText.setTextColor(green);
				status="审核通过";
				break;
			case "2":
				holder.statusText.setTextColor(red);
				status="拒绝";
				break;
			case "3":
				holder.statusText.setTextColor(yolw);
				status="转交";
				break;
			case "5":
				holder.statusText.setTextColor(Color.GRAY);
				status="已撤销";
				break;
			case "6":
				// Code 6 takes its color from a resource through ColorUtil instead of a parsed
				// literal.
				holder.statusText.setTextColor(ColorUtil.getColor(mContext,R.color.office_wait_process));
				status="销假审批中";
				break;
			case "7":
				holder.statusText.setTextColor(green);
				status="销假审批通过";
				break;
			case "8":
				holder.statusText.setTextColor(red);
				status="销假审批拒绝";
				break;
			default:
				status="";
		}
		holder.statusText.setText(status);

		// Loads the avatar URL into the circular view, using options built in the constructor with
		// the default avatar passed for all three drawable slots of createScaledOptions.
		ImageLoader.getInstance().displayImage(data.getTeacher_logo(), holder.headImage , imageOptions);

		return convertView;
	}

	public class ViewHolder {
		public TextView titleText;
		public TextView typeText;
		public TextView ctimeText;
		public TextView beginTimeText;
		public TextView endTimeText;
		public TextView statusText;
		public CircularImageView headImage;
	}
}
