package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.player.exo.R;
import com.player.exo.bean.SettingListBean;

import java.util.List;

/**
 * Lists the player's setting items. An item with a colour of its own is drawn in it, the rest
 * in the default footer colour.
 */
public class SettingListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SettingListBean> list;
    private Context context;

    public SettingListAdapter(Context context, List<SettingListBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_setting_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.setting_list_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettingListBean bean = list.get(position);
        // Colour 0 means the default colour; set in both branches for recycled rows.
        if (bean.getColor() != 0) {
            holder.titleView.setTextColor(bean.getColor());
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(com.base.library.R.color.default_title_indicator_footer_color));
        }
        holder.titleView.setText(bean.getValue());
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView = null;
    }
}
