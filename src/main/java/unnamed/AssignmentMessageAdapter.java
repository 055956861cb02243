/*
 * Feeds a list of assignment message beans to an Android list view. getView inflates a row once,
 * caches its six child views in a ViewHolder stored as the row's tag, and reuses that holder when
 * the row is recycled. bindView then copies one message's fields into those views, loads the logo
 * asynchronously through the shared ImageLoader with the options built in the constructor, and
 * tints the status text by business status.
 */
package unnamed;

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
import com.ixmeno.attach.R;
import com.prilemex.openim.bean.AssignmentMessageBean;

import java.util.List;

public class AssignmentMessageAdapter extends BaseAdapter {
    public Context context;
    public List<AssignmentMessageBean> messages;

    public LayoutInflater inflater = null;

    public DisplayImageOptions displayOptions;

    public AssignmentMessageAdapter(Context context, List<AssignmentMessageBean> messages) {
        super();
        this.context = context;
        // The list is kept by reference, not copied, so later changes to it show once the adapter
        // is notified of a data change.
        this.messages = messages;
        this.inflater = LayoutInflater.from(this.context);

        displayOptions =
                ImageLoaderHelper.createScaledOptions(R.drawable.image_loading, R.drawable.image_loading,
                        R.drawable.image_loading);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view requests no rows, and getItem and getView,
        // which index the list directly, are not reached.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row slot rather than the message.
        return position;
    }

    public final void bindView(ViewHolder holder, AssignmentMessageBean message) {
        ImageLoader.getInstance().displayImage(message.getLogo_url(), holder.logo,
                displayOptions);
        holder.name.setText(message.getUser_name());
        holder.content.setText(message.getMsg_content());
        holder.time.setText(message.getFormat_ctime());
        // The urgency level is shown after a fixed label.
        holder.urgency.setText("紧急程度：" + message.getUrgency_level());
        holder.status.setText(message.getStatus_tip());

        // Only business statuses 0 through 3 set a text color; any other value leaves the status
        // view's current color as it is.
        if (message.getBusiness_status() == 0) {
            holder.status.setTextColor(Color.parseColor("#36B4EE"));
        } else if (message.getBusiness_status() == 1) {
            holder.status.setTextColor(Color.parseColor("#67DA99"));
        } else if (message.getBusiness_status() == 2) {
            holder.status.setTextColor(Color.parseColor("#FE9E8E"));
        } else if (message.getBusiness_status() == 3) {
            holder.status.setTextColor(Color.parseColor("#FCAC4D"));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // holder是convertView的标签
        if (convertView == null) {
            // A row is inflated only when the list view offers no recycled view; the found child
            // views are stored as the tag so that reuse skips findViewById.
            holder = new ViewHolder();
            convertView =
                    inflater.inflate(com.prilemex.openim.R.layout.im_assignment_message_item, null);
            holder.content = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_content);
            holder.name = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_name);
            holder.status = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_status);
            holder.urgency = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_urgency_level);
            holder.time = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_time);
            holder.logo = (CircularImageView) convertView.findViewById(com.prilemex.openim.R.id.civ_logo);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder attached when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, messages.get(position));
        return convertView;
    }

    /**
     * Holds one inflated row's child views; as an inner class, each instance also keeps a
     * reference to its adapter.
     */
    public class ViewHolder {
        public TextView content;
        public TextView name;
        public TextView status;
        public CircularImageView logo;
        public TextView time;
        public TextView urgency;
    }
}
