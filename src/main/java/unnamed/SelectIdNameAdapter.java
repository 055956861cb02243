/*
 * Backs a list view of id-name items. Each row shows the item's name and a check box mirroring its
 * selected flag, and every row but the last gets a divider. Rows are recycled through a holder
 * kept in the view tag, so each bind must reset the name and check state rather than rely on a
 * freshly inflated layout.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.base.library.R;
import com.base.library.bean.BaseLongIdNameListItemBean;

import java.util.List;

/**
 * 选择名称
 */

public class SelectIdNameAdapter extends BaseAdapter {

    public Context context = null;
    public List<BaseLongIdNameListItemBean> items = null;
    public LayoutInflater inflater = null;

    public SelectIdNameAdapter(Context context, List<BaseLongIdNameListItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is ever requested from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.base_select_id_name_option_layout, null);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.checkBox = convertView.findViewById(R.id.cb_select);
            viewHolder.divider = convertView.findViewById(R.id.v_spec);
            // Caching the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BaseLongIdNameListItemBean resourceBean = items.get(position);
        if (!TextUtils.isEmpty(resourceBean.getName())) {
            viewHolder.nameText.setText(resourceBean.getName());
        } else {
            // Null or empty names are cleared explicitly, since a recycled row may still show a
            // previous item's text.
            viewHolder.nameText.setText("");
        }
        viewHolder.checkBox.setChecked(resourceBean.isSelected());

        // With three items, position 2 hides its divider while positions 0 and 1 show it.
        viewHolder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public CheckBox checkBox;
        public View divider;
    }
}
