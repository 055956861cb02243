package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectBlueToothItemBean;

import java.util.List;

/**
 * List of devices to pick: each row shows the device name and whether it is selected.
 */
public class SelectBlueToothAdapter extends BaseAdapter {

    public Context context;
    public List<SelectBlueToothItemBean> items;
    public LayoutInflater inflater = null;

    public SelectBlueToothAdapter(Context ctx, List<SelectBlueToothItemBean> items) {
        this.context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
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
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attach_select_blue_tooth_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelectBlueToothItemBean item = items.get(index);
        viewHolder.name.setText(item.info == null ? "" : item.info.name);
        if (item.isSelect) {
            viewHolder.select.setImageResource(R.drawable.select_user_selected);
        } else {
            viewHolder.select.setImageResource(R.drawable.select_user_unselected);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView name;
        public ImageView select;
    }
}
