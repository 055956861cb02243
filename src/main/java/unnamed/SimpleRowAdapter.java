package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.task.R;

import java.util.List;

/**
 * Base of the lists whose rows are task_item_simple_row: an icon, a title, a subtitle and an extra text on the right.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged. Subclasses fill a row.
 */
public abstract class SimpleRowAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;

    protected SimpleRowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows the item in the row's views. */
    protected abstract void bind(ViewHolder holder, T item);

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
        bind(holder, items.get(position));
        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
