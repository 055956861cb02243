/*
 * Lists repair messages, one row per RepairMessageBean. Each row has a round logo loaded by
 * Universal Image Loader and five text fields. getView reuses the holder stored in the tag of a
 * recycled view and leaves the filling to bindView, which sets all six views on every bind.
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
import com.ixmeno.attach.R;
import com.prilemex.openim.bean.RepairMessageBean;

import java.util.List;

public class RepairMessageAdapter extends BaseAdapter {
	public List<RepairMessageBean> messages;
	public Context context;
	public LayoutInflater inflater = null;

	public DisplayImageOptions imageOptions;

	public RepairMessageAdapter(Context context, List<RepairMessageBean> messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
		// The same loading drawable is passed for all three image-state arguments.
		imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.image_loading, R.drawable.image_loading,
				R.drawable.image_loading);
	}

	@Override
	public int getCount() {
		// A null list shows no rows; getItem and getView still assume a non-null list.
		if (messages == null) {
			return 0;
		} else {
			return messages.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder mHolder;
		if (convertView == null) {
			mHolder = new ItemHolder();
			// The layout and view ids come from the openim R class, while the placeholder drawable
			// comes from the imported R.
			convertView = inflater.inflate(com.prilemex.openim.R.layout.im_repair_message_item, null);
			mHolder.name = convertView.findViewById(com.prilemex.openim.R.id.txt_name);
			mHolder.type = convertView.findViewById(com.prilemex.openim.R.id.txt_type);
			mHolder.time = convertView.findViewById(com.prilemex.openim.R.id.txt_time);
			mHolder.urgency = convertView.findViewById(com.prilemex.openim.R.id.txt_urgency_level);
			mHolder.status = convertView.findViewById(com.prilemex.openim.R.id.txt_status);
			mHolder.logo = convertView.findViewById(com.prilemex.openim.R.id.civ_logo);
			// The holder rides on the view's tag, so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(mHolder);
		} else {
			mHolder = (ItemHolder) convertView.getTag();
		}

		RepairMessageBean message = messages.get(position);
		bindView(mHolder, message);

		return convertView;
	}

	public class ItemHolder {
		public CircularImageView logo;
		public TextView type;
		public TextView name;
		public TextView time;
		public TextView urgency;
		public TextView status;
	}

	public final void bindView(ItemHolder mHolder, RepairMessageBean message) {
		// The image is requested again on every bind, so a recycled row's logo is replaced with
		// the one for the current message.
		ImageLoader.getInstance().displayImage(message.getLogo_url(), mHolder.logo,
				imageOptions);
		mHolder.name.setText(message.getUser_name());
		mHolder.type.setText(message.getType());
		mHolder.time.setText(message.getFormat_ctime());
		mHolder.urgency.setText(message.getUrgency_level());
		mHolder.status.setText(message.getStatus_tip());
	}
	
}
