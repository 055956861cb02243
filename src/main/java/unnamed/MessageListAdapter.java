/*
 * List adapter that renders each message bean as a row with an icon, a title, a body and a
 * time-limit section. Rows are inflated once and reused through a view holder kept in the view's
 * tag, so getView only rebinds the fields. Icons load through the shared image loader with options
 * built in the constructor, where one default avatar drawable is passed for all three image slots.
 * The row's message type and flag decide whether the time-limit section shows and what its text
 * says.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.bean.MessageItemBean;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    public Context context;
    public List<MessageBean> messages;

    public DisplayImageOptions displayOptions = null;

    public MessageListAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
        int defaultAvatar = R.drawable.default_avatar;
        displayOptions = ImageLoaderHelper.createDefaultOptions(defaultAvatar, defaultAvatar, defaultAvatar);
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
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = (LinearLayout) inflater
                    .inflate(R.layout.item_task_message, null);

            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_iv);
            holder.messageView = (TextView) convertView.findViewById(R.id.msg_tv);
            holder.timeLimitView = (TextView) convertView.findViewById(R.id.time_limit_tv);
            holder.timeLimitLayout = (LinearLayout) convertView.findViewById(R.id.ll_time_limit);
            holder.timeLimitHourView = (TextView) convertView.findViewById(R.id.time_limit_h_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was stored in its tag when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        MessageBean bean = messages.get(position);
        MessageItemBean itemBean = bean.getItem();
        ImageLoader.getInstance().displayImage(itemBean.getIcon_url(), holder.iconView, displayOptions);
        holder.titleView.setText(itemBean.getTitle());
        holder.messageView.setText(itemBean.getMsg());
        // This description is replaced further down when the flag is "1".
        holder.timeLimitView.setText(itemBean.getTime_limit_desc());
        // Type "9" with subtype "6" hides the time-limit section. getMsg_type and getMsg_subtype
        // must not return null here, since equals is called on them.
        if(bean.getMsg_type().equals("9") && bean.getMsg_subtype().equals("6"))
        {
            holder.timeLimitLayout.setVisibility(View.GONE);
        }
        else
        {
            // Visibility is set in both branches because a recycled row keeps whatever the
            // previous row set.
            holder.timeLimitLayout.setVisibility(View.VISIBLE);
        }
        // Flag "1" clears the prefix label and shows the message content in place of the
        // time-limit description. Putting the constant first means a null flag takes the else
        // branch.
        if("1".equals(bean.getFlag()))
        {
            holder.timeLimitHourView.setText("");
            holder.timeLimitView.setText(bean.getMsg_content());
        }
        else
        {
            // The prefix is set again on every bind, since a recycled row may have had it cleared
            // by a flag "1" row.
            holder.timeLimitHourView.setText("距离提交时间还剩：");
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder {
        public TextView titleView = null;
        public TextView messageView = null;
        public TextView timeLimitView;
        public LinearLayout timeLimitLayout;
        public TextView timeLimitHourView;
        public ImageView iconView = null;
    }
}
