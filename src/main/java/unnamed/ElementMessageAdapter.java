/*
 * Binds a list of element message beans to list rows. Each row shows a title, description, sender,
 * send time, an icon loaded from a URL, and a finished or unfinished label. getView inflates a row
 * once, caches its child views in a ViewHolder stored in the row's tag, and reuses that holder
 * when the list passes back a recycled view. A null item list is reported as zero rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.course.R;
import com.prilemex.course.bean.ElementMetaMsgBean;

import java.util.List;

/**
 * 元素消息listView的适配器
 *
 */
public class ElementMessageAdapter extends BaseAdapter {
	public LayoutInflater inflater = null;
	public Context context;

	public List<ElementMetaMsgBean> items = null;

    public ElementMessageAdapter(Context context, List<ElementMetaMsgBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (null == items) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position); // 这里返回需要的数据
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs stay stable only while the list order does not
        // change.
        return position; // 直接使用postion作为ID
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null view means no recycled row is available, so the layout is inflated and its
		// children looked up once.
		if (contentView == null) {
			contentView = View.inflate(context,
					R.layout.course_element_message_item, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) contentView.findViewById(R.id.tv_title);
			holder.descView = (TextView) contentView.findViewById(R.id.tv_desc);
            holder.senderView = (TextView) contentView.findViewById(R.id.tv_sender);
            holder.sendTimeView = (TextView) contentView.findViewById(R.id.tv_send_time);
            holder.iconView = (ImageView) contentView.findViewById(R.id.iv_logo);
            holder.statusView = (TextView) contentView.findViewById(R.id.tv_status);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		ElementMetaMsgBean item = items.get(position);
		holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDescription());
        holder.senderView.setText(item.getTeacher_name());
        holder.sendTimeView.setText(item.getFormat_ctime());
        // The image is requested on every bind, so a recycled row shows this item's icon rather
        // than the previous item's.
        ImageLoader.getInstance().displayImage(item.getIcon_url(), holder.iconView);
        // Only a finish status of exactly 1 counts as completed; any other value shows the
        // unfinished label.
        if (item.getFinish_status() == 1) {
            holder.statusView.setText("已完成");
        } else {
            holder.statusView.setText("未完成");
        }

        return contentView;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView descView;
        public TextView senderView;
        public TextView sendTimeView;
        public ImageView iconView;
        public TextView statusView;
    }

}
