package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.openim.R;
import com.prilemex.openim.bean.NotifyMessageBean;

import java.util.List;

/**
 * Rows of the notice list: title, content, publisher and time; an unread notice
 * (read_status 0) shows a dot.
 */
public class NotifyMessageAdapter extends BaseAdapter {
    public LayoutInflater inflater = null;

    public Context context;
    public List<NotifyMessageBean> notifyMessages;

    public NotifyMessageAdapter(Context context, List<NotifyMessageBean> notifyMessages) {
        this.context = context;
        this.notifyMessages = notifyMessages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return null == notifyMessages ? 0 : notifyMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return notifyMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.im_notify_message_item, null);
            holder.unreadView = convertView.findViewById(R.id.view_unread);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.descView = (TextView) convertView.findViewById(R.id.txt_desc);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, notifyMessages.get(position));
        return convertView;
    }

    public final void bindViewHolder(ViewHolder holder, NotifyMessageBean message) {
        holder.titleView.setText(message.getTitle());
        holder.descView.setText(message.getContent());
        String time = TextUtils.isEmpty(message.getFormat_ctime()) ? message.getPub_time() : message.getFormat_ctime();
        if (!TextUtils.isEmpty(message.getPub_organization())) {
            time = message.getPub_organization() + "  " + (time == null ? "" : time);
        }
        holder.timeView.setText(time);
        holder.unreadView.setVisibility(message.getRead_status() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public class ViewHolder {
        public View unreadView;
        public TextView titleView;
        public TextView descView;
        public TextView timeView;
    }
}
