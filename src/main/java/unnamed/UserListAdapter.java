package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.UserInfoBean;

import java.util.List;

/**
 * Rows of a group's members: avatar, name and login. In multi-select mode (changeShieldType 2) a
 * row shows its check box, checked by isChecked; a shielded member (shield 1) shows a mark when
 * isShowShield is 1.
 */
public class UserListAdapter extends BaseAdapter {
    public Context context;
    public List<UserInfoBean> users;
    public DisplayImageOptions displayOptions;
    public LayoutInflater inflater;

    public UserListAdapter(Context context, List<UserInfoBean> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.im_group_member_item, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_cb);
            holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.nickView = (TextView) convertView.findViewById(R.id.nick_tv);
            holder.shieldView = (TextView) convertView.findViewById(R.id.shield_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfoBean user = users.get(position);
        holder.nameView.setText(user.getName() == null ? "" : user.getName());
        holder.nickView.setText(user.getLogin() == null ? "" : user.getLogin());
        ImageLoader.getInstance().displayImage(user.getLogo(), holder.logoView, displayOptions);
        if (user.getChangeShieldType() == 2) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(user.getIsChecked() == UserInfoBean.ACTION_IS_CHECKED);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.shieldView.setVisibility(user.getIsShowShield() == 1 && user.getShield() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public final class ViewHolder {
        public CheckBox checkBox;
        public CircularImageView logoView;
        public TextView nameView;
        public TextView nickView;
        public TextView shieldView;
    }
}
