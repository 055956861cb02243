package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.GetPublishToMeTaskListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the tasks published to the user: name, grade and subject, publish time and how many
parts are finished.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class TaskAdapter extends BaseAdapter {
    public Context context;
    public List<GetPublishToMeTaskListBean> items;

    public TaskAdapter(Context context, List<GetPublishToMeTaskListBean> items) {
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
        final GetPublishToMeTaskListBean item = items.get(position);
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.getName());
        StringBuilder sub = new StringBuilder();
        if (item.getGrade_name() != null) sub.append(item.getGrade_name()).append(' ');
        if (item.getSubject_name() != null) sub.append(item.getSubject_name()).append(' ');
        if (item.getFormat_publish_ctime() != null) sub.append(item.getFormat_publish_ctime());
        holder.subtitle.setText(sub.toString().trim());
        if (item.getSelf_stat() != null) {
            holder.extra.setText(item.getSelf_stat().getFinish_nr() + "/" + item.getSelf_stat().getTotal_nr());
        } else {
            holder.extra.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
