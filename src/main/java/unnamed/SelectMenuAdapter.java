/*
 * Shows a list of menu choices, one row per SelectMenuListBean, each row showing that bean's type
 * name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.act.R;
import com.ixmeno.act.bean.SelectMenuListBean;

import java.util.List;

public class SelectMenuAdapter extends BaseAdapter {

    public List<SelectMenuListBean> items;
    public LayoutInflater inflater = null;
    public Context context;

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public SelectMenuAdapter(Context context, List<SelectMenuListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public class ViewHolder {
        public TextView nameText;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView are then never reached through the list
        // view.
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
        // Every call inflates a new row and holder, whatever convertView holds, so rows are never
        // recycled by this adapter.
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.active_popup_select_list_item_layout, null);
        holder.nameText = (TextView) convertView.findViewById(R.id.popup_select_list_item_txt_name);
        convertView.setTag(holder);
        bindItem(holder, items.get(position));
        return convertView;
    }

    public final void bindItem(ViewHolder holder, SelectMenuListBean item) {
        holder.nameText.setText(item.getTypeName());
    }
}
