/*
 * Lists group entries, each with a name and a checked or unchecked circle that follows its
 * selected flag. Rows are recycled: a view holder made on first inflation is stored as the view's
 * tag and reused. The divider is hidden under the last row.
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
import com.ixmeno.attach.bean.GroupInfoBean;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {
    public Context context;
    public List<GroupInfoBean> groups;

    public LayoutInflater inflater = null;

    public GroupInfoAdapter(Context context, List<GroupInfoBean> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the group, so they shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        // On the first use of a row view, the layout is inflated and its three children are looked
        // up once and kept in the holder.
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.attach_select_user_class_item_layout, null);
            viewHolder.checkView = (ImageView) convertView.findViewById(R.id.iv_selected);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.lineView= (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (GroupViewHolder) convertView.getTag();

        GroupInfoBean groupInfoBean = groups.get(position);
        viewHolder.nameView.setText(groupInfoBean.getName());

        // Both branches set a drawable, so a recycled row never keeps the previous group's check
        // state.
        if (groupInfoBean.isSelected())
            viewHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.base_icon_select_circle_check));
        else
            viewHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.drawable.base_icon_select_circle_uncheck));

        // Only the final row drops its separator. For example, with 3 groups, position 2 hides it.
        if (position == groups.size() - 1)
            viewHolder.lineView.setVisibility(View.GONE);
        else
            viewHolder.lineView.setVisibility(View.VISIBLE);

        return convertView;
    }

    public class GroupViewHolder {
        // 名字
        public TextView nameView;
        public TextView lineView;
        // 选择图片
        public ImageView checkView;
    }

}
