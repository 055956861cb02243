package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.MemberStudyStatistics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of the members' study statistics: each member with the number of studies and the total
study time.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class MemberStatisticsAdapter extends BaseAdapter {
    public Context context;
    public List<MemberStudyStatistics> items;

    public MemberStatisticsAdapter(Context context, List<MemberStudyStatistics> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_simple_row, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.task_simple_row_icon);
            holder.title = (TextView) convertView.findViewById(R.id.task_simple_row_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.task_simple_row_subtitle);
            holder.extra = (TextView) convertView.findViewById(R.id.task_simple_row_extra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MemberStudyStatistics item = items.get(position);
        ImageLoader.getInstance().displayImage(item.getLogo(), holder.icon);
        holder.title.setText(item.getName() != null ? item.getName() : item.getNick());
        holder.subtitle.setText("学习次数：" + item.getStudyCount());
        holder.extra.setText(item.getTotalTime() == null ? "" : item.getTotalTime());
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
