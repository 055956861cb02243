/*
 * Shows a list of UserInfoBean in a list view, one row per user with an avatar and a nickname. The
 * constructor builds one DisplayImageOptions, passing default_avatar for all three drawable
 * arguments, and every row uses it. getView inflates follow_user_item only when no recycled row is
 * given, keeps its two child views in a ViewHolder stored as the row's tag, and then binds the
 * user at that position, loading the logo through the ImageLoader singleton.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.UserInfoBean;

import java.util.List;

public class FollowUserAdapter extends BaseAdapter {
    public List<UserInfoBean> users;
    public Context context;
    public DisplayImageOptions imageOptions = null;

    public FollowUserAdapter(Context mContext, List<UserInfoBean> mUsers) {
        this.context = mContext;
        // The adapter keeps the caller's list object, not a copy, so changes made to that list
        // show up the next time rows are counted or built.
        this.users = mUsers;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // Throws if the list is null, because there is no null check here.
        return users.size();
    }

    @Override
    public Object getItem(int arg0) {
        return users.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows already carry a ViewHolder in their tag, so inflation and findViewById run
        // only for rows made new.
        if (convertView == null) {
            convertView = (LinearLayout) inflater.inflate(R.layout.follow_user_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserInfoBean user = users.get(position);
        // Both views are set on every call because a recycled row still shows the previous user's
        // avatar and name until they are overwritten.
        ImageLoader.getInstance().displayImage(user.getLogo(), holder.logoView, imageOptions);
        holder.nameView.setText(user.getNick());

        return convertView;
    }

    public final class ViewHolder {
        public TextView nameView = null;
        public CircularImageView logoView = null;
    }
}
