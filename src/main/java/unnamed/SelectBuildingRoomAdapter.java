package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectBuildingRoomBean;

import java.util.List;

/**
 * The rooms of the room picker: each room's name and address, with a mark on the selected one.
 */
public class SelectBuildingRoomAdapter extends BaseAdapter {

    public Context context;
    public List<SelectBuildingRoomBean> items;
    public LayoutInflater inflater;

    public SelectBuildingRoomAdapter(Context context, List<SelectBuildingRoomBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.attach_select_building_room_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_room_name);
            holder.address = convertView.findViewById(R.id.tv_room_address);
            holder.select = convertView.findViewById(R.id.iv_room_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectBuildingRoomBean bean = items.get(position);
        holder.name.setText(bean.getBuilding_room_name());
        holder.address.setText(bean.getAddress());
        boolean selected = bean.getSelected() != null && bean.getSelected();
        holder.select.setImageResource(selected ? R.drawable.select_user_selected : R.drawable.select_user_unselected);
        return convertView;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView address;
        public ImageView select;
    }
}
