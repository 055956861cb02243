/*
 * Binds each CategoryListBean group to a row that shows its title above a NoScrollGridView, and
 * that grid gets its own CategoryGridAdapter2 over the group's CategoryBean items. Rows are
 * recycled through a ViewHolder kept in the view tag. A tap on a grid cell goes to the
 * ResultCallback7 with the group's type and the tapped item's id, name and selection flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.CategoryBean;
import com.ixmeno.attach.bean.CategoryListBean;
import com.ixmeno.attach.view.NoScrollGridView;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<CategoryListBean> items;

    private Context context = null;

    private LayoutInflater inflater = null;

    private ResultCallback7 listener;

    public CategoryAdapter(Context con, List<CategoryListBean> list,
                           ResultCallback7 listener) {
        this.context = con;
        this.items = list;
        inflater = LayoutInflater.from(con);
        this.listener = listener;
    }

    public int getCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated without a parent, and its child views are looked up only once; a
        // recycled row gets them back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.attach_category_item_layout, null);
            holder.gridView = convertView.findViewById(R.id.item_gv);
            holder.titleView = convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CategoryListBean category = items.get(position);
        final List<CategoryBean> items = category.getItems();
        holder.titleView.setText(category.getTitle());
        // The grid adapter and click listener are replaced on every bind, because a recycled row
        // may have shown another group before.
        CategoryGridAdapter2 gridAdapter = new CategoryGridAdapter2(context, items);
        holder.gridView.setAdapter(gridAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Here position is the tapped cell inside the grid, not the outer row, so it
                // indexes the group's own item list.
                listener.onResult(category.getType(), items.get(position)
                        .getId(), items.get(position).getName(), items.get(position).isSelect());
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private NoScrollGridView gridView;
        private TextView titleView = null;
    }
}
