/*
 * List adapter that shows online-device entries as a title line and a content line, reusing rows
 * through a tagged ViewHolder. When an entry's content has the form "prefix/name_detail", the name
 * and detail are shown in place of the stored title and content.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.user.R;
import com.prilemex.user.activity.bean.OnLineDeviceInforBean;

import java.util.List;

public class DeviceInfoAdapter extends BaseListAdapter<OnLineDeviceInforBean> {
    public DeviceInfoAdapter(Context context, List<OnLineDeviceInforBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only view type 0 inflates a layout and fills the holder's views.
            if (type == 0) {
                convertView = mInflater.inflate(R.layout.activity_online_device_infor_main_item, null);
                holder.container = convertView.findViewById(R.id.ll_item_container);
                holder.titleView = convertView.findViewById(R.id.tv_title);
                holder.contentView = convertView.findViewById(R.id.tv_content);
            }
            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder as the tag, so the lookups done above are not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        bindItem(mListData.get(position), holder);
        return convertView;
    }

    public final void bindItem(OnLineDeviceInforBean item, ViewHolder holder) {
        if (item != null) {
            String content = item.content;
            if (!TextUtils.isEmpty(content)) {
                // Parsing needs exactly one "/" and then exactly one "_" in the part after it.
                // "x/Phone_Online" shows title "Phone" and content "Online". "x/Phone", "a/b/c" or
                // empty content fall back to the raw title and content.
                String[] arr = content.split("/");
                if (arr.length == 2) {
                    String subArr = arr[1];
                    String[] deviceArr = subArr.split("_");
                    if (deviceArr.length == 2) {
                        holder.titleView.setText(deviceArr[0]);
                        holder.contentView.setText(deviceArr[1]);
                    } else {
                        holder.contentView.setText(item.content);
                        holder.titleView.setText(item.title);
                    }
                } else {
                    holder.contentView.setText(item.content);
                    holder.titleView.setText(item.title);
                }
            } else {
                holder.contentView.setText(item.content);
                holder.titleView.setText(item.title);
            }
        }
    }

    /**
     * Holds one row's views so binding a recycled row skips findViewById.
     */
    public class ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public TextView contentView;
    }
}
