/*
 * Lists named items, with each row showing the item's name and a selected or unselected icon taken
 * from its isSelected flag. Rows are recycled through a view holder stored in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.prilemex.teach.R;

import java.util.List;

public class SelectableNameAdapter extends BaseAdapter {
    public Context context;
    public List<BaseLongIdNameListItemBean> items;
    public LayoutInflater inflater = null;

    public SelectableNameAdapter(Context context, List<BaseLongIdNameListItemBean> items) { this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.teach_growth_prize_manage_item, null);
            holder.nameText = (TextView)view.findViewById(R.id.tv_name);
            holder.selectIcon = (ImageView)view.findViewById(R.id.iv_select);
            // The tag carries the holder, so recycled rows skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        BaseLongIdNameListItemBean element = items.get(position);
        holder.nameText.setText(element.getName());
        // The icon is set in both branches because a recycled row still shows the previous item's
        // icon.
        if(element.isSelected()) {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_select));
        } else {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_unselect));
        }

        return view;
    }

    /**
     * Caches one row's name text and selection icon.
     */
    public class ViewHolder {
        public TextView nameText;
        public ImageView selectIcon;
    }
}
