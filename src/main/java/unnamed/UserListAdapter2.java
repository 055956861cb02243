/*
 * Adapts a list of users to list rows showing name, login and avatar. Rows are reused through a
 * ViewHolder kept in each view's tag. Avatars load through Universal Image Loader with the default
 * avatar drawable in all three option slots.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.UserInfoBean;

import java.util.List;

public class UserListAdapter2 extends BaseAdapter {

	public List<UserInfoBean> userList;
	public Context context;
	public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = null;
	public LayoutInflater inflater = null;

	public UserListAdapter2(Context context, List<UserInfoBean> userList) {
		super();
		this.context = context;
		this.userList = userList;
		// The default avatar is passed for every placeholder slot of the display options.
		displayOptions = ImageLoaderHelper.createDefaultOptions(
				R.drawable.default_avatar,
				R.drawable.default_avatar,
				R.drawable.default_avatar);
		inflater = LayoutInflater.from(context);
	}

	public final void bindView(ViewHolder holder, UserInfoBean userBean) {
		// Concatenating with "" shows the text "null" for a missing name or login instead of
		// throwing.
		holder.nameView.setText("" + userBean.getName());
		holder.nickView.setText("" + userBean.getLogin());
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				userBean.getLogo(),
				holder.logo, displayOptions);

	}

	public int getCount() {
		// A null list yields zero rows.
		return userList == null ? 0 : userList.size();
	}

	public Object getItem(int position) {
		return userList.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		// A row is inflated and its views looked up only when no recycled view is given; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.child_item, null);
			holder.nameView = (TextView) v.findViewById(R.id.name_tv);
			holder.nickView = (TextView) v.findViewById(R.id.nick_tv);
			holder.logo = (CircularImageView) v.findViewById(R.id.logo_civ);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		bindView(holder, userList.get(position));
		return v;
	}

	public final class ViewHolder {
		public TextView nameView;
		public TextView nickView;
		public CircularImageView logo;
	}

}
