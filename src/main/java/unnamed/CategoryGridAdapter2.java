/*
 * Binds a list of category beans to grid cells, each a single text view showing the category name.
 * Views are inflated once and reused through a holder stored in the view tag. Every bind resets
 * the background and bold state from the bean's selected flag, so a reused cell never keeps an
 * earlier item's look.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.CategoryBean;

import java.util.List;

public class CategoryGridAdapter2 extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater = null;
    public List<CategoryBean> categories;

    public CategoryGridAdapter2(Context context, List<CategoryBean> categories){
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        if(categories == null)
            return 0;
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.category_grid_item_layout,null);
            holder.nameView = convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CategoryBean categoryBean = categories.get(position);
        holder.nameView.setText(categoryBean.getName());
        // Both branches set the background and the bold text, because a reused cell may still
        // carry the other state from an earlier position.
        if(categoryBean.isSelect()){
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_white_fillet_corner_selected));
            holder.nameView.getPaint().setFakeBoldText(true);
        }else{
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_white_fillet_corner_normal));
            holder.nameView.getPaint().setFakeBoldText(false);
        }
        return convertView;
    }

    public class ViewHolder{
        public TextView nameView;
    }
}
