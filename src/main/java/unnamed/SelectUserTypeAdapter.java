/*
 * Shows selectable user types in a ListView with two row kinds, chosen by each item's own view
 * type. Type 1 rows show a name and a selected or unselected icon. Type 2 rows show a plain
 * separator line and nothing is bound to them. getView picks the layout by type, keeps the found
 * views in a tag-held ViewHolder, and fills them through bindItem. setItems swaps in a new list
 * and redraws it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectUserTypeBean;

import java.util.List;

public class SelectUserTypeAdapter extends BaseAdapter {

    public Context context;

    public List<SelectUserTypeBean> items;

    public LayoutInflater inflater = null;

    public SelectUserTypeAdapter(Context context, List<SelectUserTypeBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only type 1 binds anything. The icon is picked from the item's selected flag each time the
     * row is bound, so a recycled row never keeps an old selection state.
     */
    public final void bindItem(ViewHolder holder, int viewType, SelectUserTypeBean data) {

        switch (viewType) {
            case 1:
                holder.nameText.setText(data.getName());
                if (!data.isSelected()) {
                    holder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
                } else {
                    holder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
                }
                break;
        }
    }

    /**
     * Replaces the list reference rather than copying it, and notifying the adapter redraws every
     * visible row.
     */
    public void setItems(List<SelectUserTypeBean> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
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
    public int getViewTypeCount() {
        // ListView needs each type from getItemViewType to fall between 0 and this count minus
        // one, so item view types must stay within 0 to 14.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the base class value, which is 0, and keeps it when the item lookup throws,
        // for example on a null list or an index that is out of range.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        int viewType = getItemViewType(position);

        // ListView only passes back a recycled row of the same view type, so the holder read from
        // its tag matches the layout that this type inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                // Only types 1 and 2 inflate a layout. A type 2 row gets an empty holder, because
                // its line layout has nothing to fill.
                case 1:
                    convertView = inflater.inflate(R.layout.select_user_type_item, null);
                    holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_iv);
                    holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                    break;

                case 2:
                    convertView = inflater.inflate(R.layout.select_user_item_text_line, null);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        SelectUserTypeBean data = items.get(position);

        bindItem(holder, viewType, data);

        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView selectedIcon;

    }

}
