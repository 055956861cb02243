/*
 * Feeds a list view with one row per message, showing avatar image, sender name, last message text
 * and a formatted time. Rows are recycled through a ViewHolder stored as the view's tag, so the id
 * lookups happen only when a row is first inflated.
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
import com.prilemex.openim.huanxin.bean.MessageBean;

import java.util.List;

public class ConversationAdapter extends BaseAdapter {
	public Context context;
	public List<MessageBean> messages;
	public DisplayImageOptions options = null;

	public ConversationAdapter(Context context, List<MessageBean> messages) {
		this.context = context;
		this.messages = messages;
		// The same default avatar drawable is passed for all three image states.
		options = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,R.drawable.default_avatar,R.drawable.default_avatar);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		// No recycled row: inflate one and cache its child views in a holder stored as its tag; a
		// recycled row reuses that holder.
		if (convertView == null) {
			convertView = (LinearLayout) inflater.inflate(
					R.layout.item_question_message, null);
			holder = new ViewHolder();
			holder.avatar = (CircularImageView) convertView
					.findViewById(R.id.head_civ);
			holder.name = (TextView) convertView.findViewById(R.id.name_tv);
			holder.lastMessage = (TextView) convertView
					.findViewById(R.id.last_msg_tv);
			holder.time = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageBean messageBean = messages.get(position);
		ImageLoader.getInstance().displayImage(messageBean.getUser_logo(), holder.avatar, options);
		holder.name.setText(messageBean.getUser_name());
		holder.lastMessage.setText(messageBean.getMsg_content());
		// msg_time is a decimal count of seconds; multiplying by 1000L turns it into milliseconds
		// in long arithmetic, e.g. "120" gives 120000, and a non-numeric value throws
		// NumberFormatException.
		holder.time.setText(DateUtil.formatTime(context,
				Integer.parseInt(messageBean.getMsg_time()) * 1000L));

		return convertView;
	}

	public final class ViewHolder {

		public CircularImageView avatar = null;
		public TextView name = null;
		public TextView lastMessage = null;
		public TextView time = null;
	}

}
