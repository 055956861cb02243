/*
 * Shows each class honour as a row with the medal name and a circular logo loaded from a URL.
 * getView recycles rows through a view holder stored in the row's tag. Before binding, it resets
 * the name and the image, then fills them from the bean's medal_info.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetClassEvaluateInSchoolCountRetBean.EvaluateDetailBean;
import com.prilemex.teach.bean.GetClassEvaluateInSchoolCountRetBean.UserEvaluateBean;

import java.util.List;

/**
 * 班级荣誉adapter
 */
public class ClassHonoursAdapter extends BaseAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public List<UserEvaluateBean> userList;
	public DisplayImageOptions displayOptions;
	
	public ClassHonoursAdapter(Context context, List<UserEvaluateBean> userList) {
		this.context = context;
		this.userList = userList;
		inflater = LayoutInflater.from(context);
		// default_avatar is passed for all three image arguments, so every fallback case shows the
		// same avatar.
		displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,R.drawable.default_avatar,R.drawable.default_avatar);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return userList == null ? 0 : userList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ClassHonoursViewHolder viewHolder ;
		if (convertView == null) {
			viewHolder = new ClassHonoursViewHolder() ;
			convertView = inflater.inflate(R.layout.teach_class_honours_item, null) ;
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_class_honours_txt) ;
			viewHolder.logoView = (CircularImageView) convertView.findViewById(R.id.tv_class_honours_logo) ;
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassHonoursViewHolder) convertView.getTag() ;
		}
		// The row is filled only when the bean and its medal_info are non-null. A null name or URL
		// leaves that view empty or showing the default avatar.
		viewHolder.nameText.setText("");
		// Cancels any image load still pending for this recycled view, so an older URL cannot
		// overwrite the new row's logo.
		ImageLoader.getInstance().cancelDisplayTask(viewHolder.logoView);
		viewHolder.logoView.setImageResource(R.drawable.default_avatar);
		UserEvaluateBean beanUser = userList.get(position);
		if (beanUser != null) {
			EvaluateDetailBean eva = beanUser.medal_info;
			if (eva != null) {
				String name = eva.name;
				if (name != null) {
					viewHolder.nameText.setText(name); // 名字
				}
				String faceUrl = beanUser.medal_info.face_url; // logo
				if (faceUrl != null) { // 显示图片
					ImageLoader.getInstance().displayImage(beanUser.medal_info.face_url, viewHolder.logoView, displayOptions);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Holds the name text and logo view of one row.
	 */
	public class ClassHonoursViewHolder {
		public TextView nameText;
		public CircularImageView logoView;
	}

}
