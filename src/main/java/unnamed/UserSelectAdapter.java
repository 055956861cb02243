/*
 * Lists users with a checkbox each and keeps the checked state per uid in the local User database.
 * Every bind reads the stored flag back into the bean and the checkbox, so the database rather
 * than the bean decides what is shown. A row tap flips the checkbox, the bean and the stored flag
 * together, then tells the listener. Each database call opens its own User instance and closes it
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.db.User;
import com.base.library.db.domain.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UserInfoBean;
import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.task.R;

import java.util.List;

public class UserSelectAdapter extends BaseAdapter {
	public static final String TAG = LogUtil.buildTag(UserSelectAdapter.class);

	public Context context = null;
	public List<UserInfoBean> users = null;
	public LayoutInflater inflater = null;
	public DisplayImageOptions imageOptions = null;
	public OnCheckedListener listener = null;

	public class ViewHolder {
		public ImageView imageView = null;
		public TextView nameView = null;
		public TextView schoolView = null;
		public CheckBox checkBox = null;
		public LinearLayout layout = null;
	}

	public UserSelectAdapter(Context context, List<UserInfoBean> users, OnCheckedListener listener) {
		this.context = context;
		this.users = users;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.loading_default_bg, R.drawable.loading_default_bg, R.drawable.loading_default_bg);
	}
	
	/**
	 * 从数据库中查询是否被选中用户的状态
	 */
	public final int isSelectedInDb(UserInfoBean user){
		// Users with no stored record count as unselected, 0.
		User UserDb = new User();
		UserDb.open();

		UserInfo userInfo = UserDb.getUser(user.getUid());
    	LogUtil.info(TAG, "userInfo:" + userInfo);

		int selected = 0;

		if(userInfo != null) {
			selected = userInfo.getSelected();
		}

		UserDb.close();

    	return selected;
	}

	/**
	 * 从数据库中更新被选中用户的状态
	 */
	public final void updateSelectedInDb(UserInfoBean user, int selected){
		User UserDb = new User();
		UserDb.open();

		// Writes the flag under the user's uid; the listener in bindView always passes 0 or 1.
		UserDb.updateUserInfo(user.getUid(), selected);

		UserDb.close();
	}

	/**
	 * 绑定单个布局
	 */
	public final void bindView(final ViewHolder holder, final UserInfoBean user){

		// A null URI loads nothing, so the view only gets a drawable from imageOptions, and all
		// three of those are loading_default_bg.
		ImageLoader.getInstance().displayImage(null, holder.imageView, this.imageOptions);
        holder.nameView.setText(user.getName());

    	// Runs a database read on every bind, overwriting whatever isChecked the bean held.
    	int selected = this.isSelectedInDb(user);
    	LogUtil.info(TAG, "selected:" + selected);
    	user.setIsChecked(selected);
    	
    	// Shows the first school's name, or a blank when the school list is null or empty.
    	if(user.getSchool() != null) {
    		List<UserSchoolBean> userSchool = user.getSchool();
    		if (userSchool != null && !userSchool.isEmpty()) {
    			holder.schoolView.setText(userSchool.get(0).getName());
    		}
    		else {
    			holder.schoolView.setText("");
    		}
    	}
    	else {
    		holder.schoolView.setText("");
    	}

		if (user.getIsChecked() == 1) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

    	// A new listener is set on every bind, so a recycled row always acts on the user bound
    	// last. It reads the checkbox rather than the bean to decide the new state.
    	holder.layout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (holder.checkBox.isChecked()) {
					holder.checkBox.setChecked(false);
					user.setIsChecked(0);
					
					updateSelectedInDb(user, 0);

				} else {
					holder.checkBox.setChecked(true);
					user.setIsChecked(1);
					
					updateSelectedInDb(user, 1);
				}

				if (listener != null) {
					listener.onChecked();
				}

			}});

	}
	
	public interface OnCheckedListener {
		public void onChecked();
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		if(this.users == null) return 0;

		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// New rows are inflated and get their holder as the tag; recycled rows reuse it, and both
		// are rebound.
		if(convertView == null){
			holder = new ViewHolder();
			view = this.inflater.inflate(R.layout.course_question_obj_item_layout, null);
			holder.imageView = (ImageView) view.findViewById(R.id.course_question_obj_item_img);
			holder.nameView = (TextView) view.findViewById(R.id.course_question_obj_item_name);
			holder.schoolView = (TextView) view.findViewById(R.id.course_question_obj_item_school);
			holder.checkBox = (CheckBox) view.findViewById(R.id.course_question_obj_item_checkbox);
			holder.layout = (LinearLayout) view.findViewById(R.id.course_question_obj_item_layout);
			view.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		this.bindView(holder, this.users.get(position));
		return view;
	}
}
