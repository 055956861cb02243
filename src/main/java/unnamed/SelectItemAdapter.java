/*
 * Adapter over a list of BaseIdNameFixWidthSelectItemBean, each of which chooses its own view
 * type. Type 0 inflates a row with a name and a divider, colored from the constructor's colors,
 * and hides the divider on the last row. Every other type gets a bare View with nothing bound.
 * Recycled views come back per type, so the ViewHolder stored in each tag matches the layout it
 * was built for.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.R;
import com.base.library.bean.BaseIdNameFixWidthSelectItemBean;

import java.util.List;

/**
 * 选择项列表适配器
 */
public class SelectItemAdapter extends BaseAdapter {
    public Context context;
    public android.view.LayoutInflater inflater;
    public List<BaseIdNameFixWidthSelectItemBean> items;
    public int dividerColor;
    public int textColor;

    public SelectItemAdapter(Context context, List<BaseIdNameFixWidthSelectItemBean> items, int textColor, int dividerColor) {
        this.context = context;
        this.items = items;
        inflater = android.view.LayoutInflater.from(context);
        this.dividerColor = dividerColor;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids change when items move.
        return position;
    }

    // 每个convert view都会调用此方法，获得当前所需要的view样式；
    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's own type, 0, is kept whenever reading the item's type throws, as with a
        // null list or an out-of-range position.
        int result = super.getItemViewType(position);
        try {
            result = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 获得不同的布局的种数
    @Override
    public int getViewTypeCount() {
        // ListView requires every type returned above to lie between 0 and 29.
        return 30;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int type = getItemViewType(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.base_id_name_fix_width_select_item_info, null);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.divider = convertView.findViewById(R.id.v_spec);
                    break;

                default:
                    // The holder's fields stay null here, which the binding switch below never
                    // reads for these types.
                    convertView = new View(context);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BaseIdNameFixWidthSelectItemBean item = items.get(position);

        switch (type) {
            case 0:
                viewHolder.nameView.setText(item.getData().getName());
                viewHolder.nameView.setTextColor(textColor);
                viewHolder.divider.setBackgroundColor(dividerColor);
                // Reset to visible first, since a recycled row may have been the last one and had
                // its divider hidden.
                viewHolder.divider.setVisibility(View.VISIBLE);
                if (position == items.size() - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
        return convertView;
    }

    public class ViewHolder {

        public TextView nameView;
        public View divider;
    }

}
