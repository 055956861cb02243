/*
 * BaseAdapter that lists setting entries as single text rows, each showing its entry's value. A
 * null list counts as empty, and each item's id is its position. getView reuses recycled rows
 * through a ViewHolder tag. It colors the first row with one base-library color and every other
 * row with another.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.office.bean.SettingListBean;

import java.util.List;

public class SettingListAdapter2 extends BaseAdapter {

    public LayoutInflater inflater = null;
    /**
     * Held as passed, so it may be null. getCount guards against that case and returns 0.
     */
    public List<SettingListBean> settings;
    public Context context;

    public SettingListAdapter2(Context context,
                               List<SettingListBean> settings) {
        this.inflater = LayoutInflater.from(context);
        this.settings = settings;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (settings == null) {
            return 0;
        }
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return settings.get(position);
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
            convertView = inflater.inflate(R.layout.task_adapter_setting_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.setting_list_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SettingListBean setting = settings.get(position);
        // The color is set on every bind, not only at inflation, because a recycled row may have
        // shown a different position before.
        if (position == 0) {
            holder.titleView.setTextColor(context.getResources().getColor(com.base.library.R.color.text_base_color_999));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(com.base.library.R.color.default_title_indicator_footer_color));
        }
        holder.titleView.setText(setting.getValue());

        return convertView;
    }

    public class ViewHolder {
        public TextView titleView = null;
    }
}
