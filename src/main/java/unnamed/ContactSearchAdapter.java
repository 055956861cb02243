/*
 * Lists contact search results in an AdapterView, showing each contact's nickname, id and avatar.
 * Rows reuse recycled views through a ViewHolder stored as the view's tag, and avatars load
 * asynchronously through the shared image loader. refreshData swaps the list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.ContactSearchBean;

import java.util.List;

/**
 * 好友查找适配器
 */
public class ContactSearchAdapter extends BaseAdapter {
	public Context context = null;
	// 用户列表
	public List<ContactSearchBean> contacts;
	// 图片设置
	public DisplayImageOptions imageOptions = null;

	public ContactSearchAdapter(Context context,
			List<ContactSearchBean> contacts) {
		super();
		this.context = context;
		// The list must be non-null before the first getCount, since its size is read directly.
		this.contacts = contacts;
		// 初始化图片设置
		imageOptions = ImageLoaderHelper.createScaledOptions(
				R.drawable.default_avatar, R.drawable.default_avatar,
				R.drawable.default_avatar);
	}

	/**
	 * Only the reference is replaced; the caller's list object becomes the adapter's data.
	 */
	public void refreshData(List<ContactSearchBean> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		// A fresh row is inflated and its child views are looked up once; recycled rows get them
		// back from the tag and skip the lookups.
		if (convertView == null) {
			convertView = (LinearLayout) vi.inflate(R.layout.user_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.idView = (TextView) convertView
					.findViewById(R.id.id_tv);
			holder.logoView = (CircularImageView) convertView
					.findViewById(R.id.logo_civ);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ContactSearchBean contact = contacts.get(position);
		// The same default avatar drawable is passed for all three image options.
		ImageLoader.getInstance().displayImage(contact.getLogo(),
				holder.logoView, imageOptions);
		
		holder.nameView.setText(contact.getNick());
		// Appending an empty string turns the id into text, so setText shows its value.
		holder.idView.setText(contact.getId()+"");

		return convertView;
	}

	public final class ViewHolder {
		public TextView nameView = null;
		public TextView idView = null;
		public CircularImageView logoView = null;
	}
}
