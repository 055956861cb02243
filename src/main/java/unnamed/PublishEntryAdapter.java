/*
 * Feeds a list of BaseIdNameBean entries to an AdapterView and shows each one as a logo and a name
 * in a row inflated from teach_class_publish_entry_item. Rows are recycled: a new row gets a
 * ViewHolder stored as its tag, and a reused convertView hands that holder back, so findViewById
 * runs only once per row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.teach.R;

import java.util.List;

/**
 * 发布入口适配器
 */
public class PublishEntryAdapter extends BaseAdapter {

    public Context context;
    public List<BaseIdNameBean> items;
    public LayoutInflater inflater = null;

    public PublishEntryAdapter(Context context, List<BaseIdNameBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown and nothing is read from it.
        if (null == items) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    public class ViewHolder {
        public ImageView logoView;
        public TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.teach_class_publish_entry_item, null);
            holder.logoView = (ImageView) view.findViewById(R.id.iv_logo);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // getView reads items directly, so it relies on getCount having reported a non-null list.
        BaseIdNameBean item = items.get(position);

        // the bean's id holds the drawable resource of the logo
        holder.logoView.setImageResource(item.getId());
        holder.nameView.setText(item.getName());

        return view;
    }

}
