package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.teach.bean.AdaptiveListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the adaptive learning list: one row a learning item.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class AdaptiveListAdapter extends BaseAdapter {
    public Context context;
    public List<AdaptiveListBean> items;

    public AdaptiveListAdapter(Context context, List<AdaptiveListBean> items) {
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
        final AdaptiveListBean item = items.get(position);
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.getId());
        holder.subtitle.setText("");
        holder.extra.setText("");
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
