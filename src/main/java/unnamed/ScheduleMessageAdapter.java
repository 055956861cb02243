/*
 * Feeds a ListView with one row per schedule message, showing its content, its tip and a type
 * badge with an icon chosen by message subtype. A row layout is inflated once, and its four child
 * views are cached in a holder stored as the view's tag, so recycled rows skip the view lookups.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.view.SuperTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.R;
import com.prilemex.openim.bean.ScheduleMessageBean;

import java.util.List;

public class ScheduleMessageAdapter extends BaseAdapter {
    public LayoutInflater inflater = null;

    public Context context;
    public DisplayImageOptions imageOptions;
    public List<ScheduleMessageBean> scheduleMessages;

    public ScheduleMessageAdapter(Context context, List<ScheduleMessageBean> scheduleMessages) {
        this.context = context;
        this.scheduleMessages = scheduleMessages;
        inflater = LayoutInflater.from(context);
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.image_loading, R.drawable.image_loading, R.drawable.image_loading);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing here.
        return null == scheduleMessages ? 0 : scheduleMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return scheduleMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder;
        // Only a fresh row is inflated and searched; a recycled row must carry the holder set as
        // its tag below, or the cast in the else branch fails.
        if (convertView == null) {
            holder = new ScheduleViewHolder();
            // Passing a null parent means the row's root layout parameters from the XML are not
            // resolved against the list.
            convertView = inflater.inflate(com.prilemex.openim.R.layout.im_schedule_message_item, null);
            holder.logoView = (ImageView) convertView.findViewById(com.prilemex.openim.R.id.iv_logo);
            holder.titleView = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_title);
            holder.descView = (TextView) convertView.findViewById(com.prilemex.openim.R.id.txt_desc);
            holder.typeView = (SuperTextView) convertView.findViewById(com.prilemex.openim.R.id.stv_type);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, scheduleMessages.get(position));
        return convertView;
    }

    /**
     * Subtype 0 gets the personal-schedule label, its own badge fill and text color, and the
     * normal icon; every other value, not just 1, gets the campus-plan label, colors and school
     * icon. All four views are written on each bind, so a recycled row never keeps the previous
     * message's text or badge.
     */
    public final void bindViewHolder(ScheduleViewHolder viewHolder, ScheduleMessageBean scheduleMessage) {
        viewHolder.titleView.setText(scheduleMessage.getContent());
        viewHolder.descView.setText(scheduleMessage.getTip());
        if (scheduleMessage.getMsg_subtype() == 0) {
            viewHolder.typeView.setText("个人日程");
            viewHolder.typeView.setSolid(Color.parseColor("#fff4e8"));
            viewHolder.typeView.setTextColor(Color.parseColor("#ffb431"));
            viewHolder.logoView.setImageDrawable(this.context.getDrawable(com.prilemex.openim.R.drawable.office_schedule_msg_icon_normal));
        } else {
            viewHolder.typeView.setText("校园计划");
            viewHolder.typeView.setSolid(Color.parseColor("#eef7ff"));
            viewHolder.typeView.setTextColor(Color.parseColor("#02a2ff"));
            viewHolder.logoView.setImageDrawable(this.context.getDrawable(com.prilemex.openim.R.drawable.office_schedule_msg_icon_school));
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ScheduleViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView descView;
        public SuperTextView typeView;
    }
}
