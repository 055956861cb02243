/*
 * Fills a ListView with SelectParentGroupBean rows of two kinds: heading rows that show only a
 * name, and info rows with a name, a fixed logo and a checked or unchecked mark. The view type
 * comes from each bean. getView uses it to choose the layout and the holder fields it fills, and
 * bindViewHolder uses it to decide what to set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectParentGroupBean;

import java.util.List;

public class ParentGroupAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater = null;
    public List<SelectParentGroupBean> items;

    public class ViewHolder {
        public CircularImageView logoView;
        public TextView nameView;
        public ImageView checkView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be at least 0 and below this count,
        // so bean view types must stay within 0–14.
        return 15;
    }

    public ParentGroupAdapter(Context context, List<SelectParentGroupBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If the bean can't be read, for example a null list or a position out of range, the
        // exception is printed and BaseAdapter's default type is used.
        int type = super.getItemViewType(position);
        try {
            type = items.get(position).getViewType();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder;

        // ListView reuses only views of the same type, so a recycled view's holder already has the
        // fields that type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case SelectParentGroupBean.VIEW_TYPE_SCHOOL_TITLE:
                case SelectParentGroupBean.VIEW_TYPE_CLASS_TITLE:
                case SelectParentGroupBean.VIEW_TYPE_GROUP_TITLE:
                    convertView = this.inflater.inflate(R.layout.select_parent_group_item_title, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    break;
                case SelectParentGroupBean.VIEW_TYPE_SCHOOL_INFO:
                case SelectParentGroupBean.VIEW_TYPE_CLASS_INFO:
                case SelectParentGroupBean.VIEW_TYPE_GROUP_INFO:
                    convertView = this.inflater.inflate(R.layout.select_parent_group_item_info, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
                    holder.checkView = (ImageView) convertView.findViewById(R.id.iv_checked);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, viewType, this.items.get(position));
        return convertView;
    }

    public final void bindViewHolder(ViewHolder holder, int type, SelectParentGroupBean bean) {
        // Works on raw numbers. Types 1, 3 and 5 set fixed Chinese heading text. Types 2, 4 and 6
        // show the group name, pick the selected or unselected mark from getChecked, and set the
        // fixed logo. Any other type is left unbound.
        switch (type) {
            case 1:
                holder.nameView.setText("学校");
                return;
            case 2:
            case 4:
            case 6:
                holder.nameView.setText(bean.getGroupInfoBean().getName());
                if (bean.getChecked()) {
                    holder.checkView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.select_user_selected));
                } else {
                    holder.checkView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.select_user_unselected));
                }
                holder.logoView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.department_logo));
                return;
            case 3:
                holder.nameView.setText("班级");
                return;
            case 5:
                holder.nameView.setText("群组");
                return;
            default:
                return;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
