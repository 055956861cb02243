package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Students of a class in a grid (photo and name). When selectable, a tap picks or unpicks a
 * student, and selectAll picks them all; getSelectedUsers gives the picked ones in list order.
 */
public class OnlineUserAdapter extends BaseAdapter {

    public Context context;
    public List<UserInfoBean> users;
    public boolean selectable;
    public final List<UserInfoBean> selected = new ArrayList<>();

    public OnlineUserAdapter(Context context, List<UserInfoBean> users, boolean selectable) {
        this.context = context;
        this.users = users != null ? users : new ArrayList<UserInfoBean>();
        this.selectable = selectable;
    }

    public List<UserInfoBean> getSelectedUsers() {
        List<UserInfoBean> result = new ArrayList<>();
        for (UserInfoBean user : users) {
            if (selected.contains(user)) {
                result.add(user);
            }
        }
        return result;
    }

    public void selectAll() {
        if (!selectable) {
            return;
        }
        selected.clear();
        selected.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserInfoBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teach_item_online_user, parent, false);
        }
        final UserInfoBean user = users.get(position);
        ImageView logo = convertView.findViewById(R.id.online_user_logo);
        ImageLoader.getInstance().displayImage(user.getLogo(), logo);
        ((TextView) convertView.findViewById(R.id.online_user_name)).setText(user.getName());
        final CheckBox check = convertView.findViewById(R.id.online_user_check);
        check.setVisibility(selectable ? View.VISIBLE : View.GONE);
        check.setChecked(selected.contains(user));
        convertView.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.contains(user)) {
                    selected.remove(user);
                } else {
                    selected.add(user);
                }
                check.setChecked(selected.contains(user));
            }
        } : null);
        return convertView;
    }
}
