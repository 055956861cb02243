/*
 * Fills one list row per ActMessageListBean and reuses inflated rows through a ViewHolder stored
 * as the row's tag. Each bind sets the icon, type label and colour from the bean's sub_type, then
 * the title, teacher name and formatted time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.openim.R;
import com.prilemex.openim.bean.ActMessageListBean;

import java.util.List;

public class MessageListAdapter2 extends BaseAdapter {

	public Context context;
	/**
	 * Held by reference, not copied; getCount treats null as an empty list.
	 */
	public List<ActMessageListBean> messages;

	public MessageListAdapter2(Context context,
			List<ActMessageListBean> messages) {
		super();
		this.context = context;
		this.messages = messages;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	public class ViewHolder {
		public TextView title, type, user, time;
		public ImageView icon;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.im_act_message_item, null);

			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.user = (TextView) convertView.findViewById(R.id.tv_user);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_icon);

			// Storing the holder as the tag lets the else branch recover it when the row is
			// recycled.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// position must be below messages.size(), which getCount keeps the list's own requests
		// within.
		ActMessageListBean actMessage = messages.get(position);
		// sub_type selects the icon, label and label colour: 1 vote, 2 sign-in, 3 discussion, 4
		// work showcase, 5 questionnaire. For any other value, the icon and type label are
		// cleared.
		if (actMessage.getSub_type() == 1) {
			viewHolder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.liebiao_toupiao));
			viewHolder.type.setText("投票");
			viewHolder.type.setTextColor(Color.parseColor("#0ebcfc"));
		} else if (actMessage.getSub_type() == 2) {
			viewHolder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.liebiao_qiandao));
			viewHolder.type.setText("签到");
			viewHolder.type.setTextColor(Color.parseColor("#fbbc0f"));
		} else if (actMessage.getSub_type() == 3) {
			viewHolder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.liebiao_taolun));
			viewHolder.type.setText("讨论");
			viewHolder.type.setTextColor(Color.parseColor("#08e2c0"));
		} else if (actMessage.getSub_type() == 4) {
			viewHolder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.liebiao_zhanshi));
			viewHolder.type.setText("作品展示");
			viewHolder.type.setTextColor(Color.parseColor("#f24242"));
		} else if (actMessage.getSub_type() == 5) {
			viewHolder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.liebiao_wenjuan));
			viewHolder.type.setText("问卷");
			viewHolder.type.setTextColor(Color.parseColor("#bb15f1"));
		} else {
			// Any text colour from a previously bound row stays in place here, but it is not
			// visible because the label is empty.
			viewHolder.icon.setImageDrawable(null);
			viewHolder.type.setText("");
		}
		// These three texts are set on every bind, so a recycled row never shows the previous
		// item's values.
		viewHolder.title.setText(actMessage.getTitle());
		viewHolder.user.setText("  " + actMessage.getTeacher_name());
		viewHolder.time.setText(actMessage.getFormat_ctime());
		return convertView;
	}
}
