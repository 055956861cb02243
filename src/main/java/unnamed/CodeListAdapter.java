/*
 * Supplies list rows that show each item's name in one text view, greyed out when the item is
 * selected. Rows are recycled: a view holder stored in the row's tag keeps the text view lookup
 * from repeating.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.prilemex.teach.R;

import java.util.List;

public class CodeListAdapter extends BaseAdapter {
    public Context context;
    public List<BaseLongIdNameListItemBean> items;
    public LayoutInflater inflater = null;

    public class ViewHolder {
        public TextView nameView;

        public ViewHolder() {
        }
    }

    public CodeListAdapter(Context context, List<BaseLongIdNameListItemBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View coverView = view;
        if (coverView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout params on the row's XML root are not
            // applied.
            coverView = this.inflater.inflate(R.layout.teach_growth_prize_option_item, null);
            holder.nameView = (TextView) coverView.findViewById(R.id.tv_name);
            coverView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the text view is not looked
            // up again.
            holder = (ViewHolder) coverView.getTag();
        }
        BaseLongIdNameListItemBean item = this.items.get(position);
        holder.nameView.setText(item.getName());
        // Selected items get the lighter grey text, unselected ones the darker text.
        if (item.isSelected()) {
            holder.nameView.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
        }
        return coverView;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<BaseLongIdNameListItemBean> list = this.items;
        // A null list counts as empty, but getView and getItem still index the list directly.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }
}
