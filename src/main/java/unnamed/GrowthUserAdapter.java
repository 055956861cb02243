/*
 * ListView adapter that shows one cell per growth user: avatar, name and growth value. Cells are
 * reused through a ViewHolder kept in each view's tag, so the child views are looked up only when
 * a cell is first inflated. The list passed in is kept by reference, so changes to it appear after
 * the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;

import java.util.List;

public class GrowthUserAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<TeachGroupGrowthUserBean> userList;

    public GrowthUserAdapter(Context context, List<TeachGroupGrowthUserBean> userList) {
        this.context = context;
        this.userList = userList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, and each new cell gets one lookup of its three child
            // views.
            convertView = inflater.inflate(R.layout.teach_group_growth_user_grid_layout, null);
            holder.avatar = convertView.findViewById(R.id.civ_logo);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.valueView = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so no lookups repeat.
            holder = (ViewHolder) convertView.getTag();
        }
        TeachGroupGrowthUserBean itemBean = userList.get(position);
        // The avatar is loaded asynchronously from the logo value into the reused image view.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(itemBean.getLogo(), holder.avatar);
        holder.nameView.setText(itemBean.getName());
        // Shows the value with a plus sign, so 5 becomes "+5".
        holder.valueView.setText("+" + itemBean.getGrowth_value());
        return convertView;
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null list is treated as empty.
        if (userList!=null) {
            size = userList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list changes.
        return position;
    }

    public class ViewHolder {
        public CircularImageView avatar;
        public TextView nameView;
        public TextView valueView;
    }
}
