package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.bean.TeachClassWeekMsgBean;

import java.util.List;

/**
 * The rows of WeekMsgListFragment: each class-week message's text under its time. The fragment
 * owns the list and calls notifyDataSetChanged after each page.
 */
public class WeekMsgAdapter extends BaseAdapter {
    public final Context context;
    public final List<TeachClassWeekMsgBean> items;

    public WeekMsgAdapter(Context context, List<TeachClassWeekMsgBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TeachClassWeekMsgBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TeachClassWeekMsgBean item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.msg_content);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.format_msg_time);
        return convertView;
    }
}
