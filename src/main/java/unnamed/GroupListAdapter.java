package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;

import java.util.List;

/**
 * Rows of a group list: the group's logo, name and member count. The list holds the chat's
 * groups ({@link GroupBaseBean}) or the groups picked from the school ({@link GroupInfoBean}).
 */
public class GroupListAdapter extends BaseAdapter {
    public Context context;
    public List<?> groups;
    public DisplayImageOptions imageOptions;

    public GroupListAdapter(Context context, List<?> groups) {
        this.context = context;
        this.groups = groups;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    /** Shows the given list (the adapter reads the caller's list) and redraws. */
    public void setData(List<?> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.countView = (TextView) convertView.findViewById(R.id.id_tv);
            holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object item = groups.get(position);
        String logo;
        String name;
        int memberCount;
        if (item instanceof GroupInfoBean) {
            GroupInfoBean group = (GroupInfoBean) item;
            logo = group.getLogo();
            name = group.getName();
            memberCount = group.getMemberCount();
        } else {
            GroupBaseBean group = (GroupBaseBean) item;
            logo = group.getLogo();
            name = group.getName();
            memberCount = group.getMemberCount();
        }
        ImageLoader.getInstance().displayImage(logo, holder.logoView, imageOptions);
        holder.nameView.setText(name);
        holder.countView.setText(memberCount + "人");
        return convertView;
    }

    public final class ViewHolder {
        public TextView nameView;
        public TextView countView;
        public CircularImageView logoView;
    }
}
