package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.List;

/**
 * The row of users already picked in SelectUserActivity: avatar and name of each, in the order
 * they were picked. The activity owns the list and calls notifyDataSetChanged after each change.
 */
public class SelectedUsersAdapter extends BaseAdapter {
    public final Context context;
    public final List<SelectedUserBean> users;

    public SelectedUsersAdapter(Context context, List<SelectedUserBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public SelectedUserBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.attach_selected_user_item, parent, false);
        }
        SelectedUserBean user = getItem(position);
        TextView nameText = (TextView) convertView.findViewById(R.id.selected_user_name_tv);
        ImageView logoImage = (ImageView) convertView.findViewById(R.id.selected_user_logo_iv);
        nameText.setText(user.getName());
        if (user.getLogo() != null && user.getLogo().length() > 0) {
            Glide.with(context).load(user.getLogo()).into(logoImage);
        } else {
            Glide.with(context).load((String) null).into(logoImage);
            logoImage.setImageDrawable(null);
        }
        return convertView;
    }
}
