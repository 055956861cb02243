/*
 * Grid adapter that shows one TextView per category bean and marks it selected when the bean's
 * isSelected flag is 1; rows are recycled through a holder stored in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CourseCategoriesItemBean;

import java.util.List;

/**
 * ClassName CategoryGridAdapter   
 *
 */
public class CategoryGridAdapter extends BaseAdapter {
    public Context context;

    public LayoutInflater inflater = null;

    //数据列表
    public List<CourseCategoriesItemBean> items = null;

    /**
     * Keeps the caller's list reference, so changes to that list show up after
     * notifyDataSetChanged.
     */
    public CategoryGridAdapter(Context context, List<CourseCategoriesItemBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of throwing.
        if(items == null) {
            return 0;
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryGridHolder holder = null;
        // Inflates and caches the TextView only for a new row; a recycled row reuses the holder
        // from its tag.
        if(convertView == null) {
            holder = new CategoryGridHolder();

            // Inflated without a parent.
            convertView = inflater.inflate(R.layout.course_item_categter_gridview, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.gridview_item_title);

            convertView.setTag(holder);
        } else {
            holder = (CategoryGridHolder) convertView.getTag();
        }

        CourseCategoriesItemBean itemViewBean = items.get(position);
        bindView(holder, itemViewBean);

        return convertView;
    }

    /**
     * Both branches set the selected state, so a recycled view never keeps the state of the row it
     * showed before.
     */
    public final void bindView(CategoryGridHolder holder, CourseCategoriesItemBean bean) {
        holder.titleView.setText(bean.getName());
        if(bean.getIsSelected() == 1) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }
    }

    public class CategoryGridHolder {

        public TextView titleView = null;
    }
}
