package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.view.SuperTextView;
import com.prilemex.office.bean.LeaveMessageBean;
import com.prilemex.office.bean.LeaveMessageItemBean;
import com.prilemex.openim.R;

import java.util.List;

/**
 * Rows of the leave helper: a leave message (view type 0) or a shared resource (view type
 * {@link LeaveMessageItemBean#VIEW_TYPE_RES}), each with its text, time and a type label.
 */
public class LeaveMessageAdapter extends BaseAdapter {
    public LayoutInflater inflater = null;

    public Context context;
    public List<LeaveMessageItemBean> items;

    public LeaveMessageAdapter(Context context, List<LeaveMessageItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            convertView = inflater.inflate(R.layout.im_schedule_message_item, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.descView = (TextView) convertView.findViewById(R.id.txt_desc);
            holder.typeView = (SuperTextView) convertView.findViewById(R.id.stv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, items.get(position));
        return convertView;
    }

    public final void bindViewHolder(ViewHolder holder, LeaveMessageItemBean item) {
        LeaveMessageBean info = item.info;
        if (info == null) {
            holder.titleView.setText("");
            holder.descView.setText("");
            holder.typeView.setText("");
            return;
        }
        holder.descView.setText(info.getFormat_msg_time());
        if (item.viewType == LeaveMessageItemBean.VIEW_TYPE_RES) {
            holder.titleView.setText(TextUtils.isEmpty(info.getName()) ? info.getMsg_content() : info.getName());
            holder.typeView.setText("资源");
            holder.typeView.setSolid(Color.parseColor("#eef7ff"));
            holder.typeView.setTextColor(Color.parseColor("#02a2ff"));
            holder.logoView.setImageResource(R.drawable.office_schedule_msg_icon_school);
        } else {
            holder.titleView.setText(info.getMsg_content());
            holder.typeView.setText("请假");
            holder.typeView.setSolid(Color.parseColor("#fff4e8"));
            holder.typeView.setTextColor(Color.parseColor("#ffb431"));
            holder.logoView.setImageResource(R.drawable.im_contact_leave);
        }
    }

    public class ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView descView;
        public SuperTextView typeView;
    }
}
