/*
 * Binds a list of users to rows that show a round avatar and a name, and loads the avatars with
 * Picasso. Rows are recycled through ViewHolder tags, so each row view looks up its child views
 * only once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.bloglibrary.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserHeadAdapter extends BaseAdapter{

    public Context context;
    /**
     * The list is held by reference; a null list yields no rows.
     */
    public List<UserInfoBean> users;

    public UserHeadAdapter(Context context,List<UserInfoBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed: getItem returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated without a parent, and its views are cached in a ViewHolder stored
        // as the row's tag; recycled rows reuse that holder.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.blog_item_user_head,null);
            viewHolder = new ViewHolder();

            viewHolder.avatarView = (CircularImageView) convertView.findViewById(R.id.cr_blog_author);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_blog_author);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserInfoBean bean = users.get(position);
        // With no logo, any pending load is cancelled and the avatar is cleared, so a recycled
        // row does not keep the avatar it showed before.
        if (bean.getLogo() != null && !bean.getLogo().isEmpty()) {
            // Picasso replaces any earlier request on the same ImageView, so a reused row shows
            // this user's avatar once it loads.
            Picasso.with(context).load(bean.getLogo()).into(viewHolder.avatarView);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.avatarView);
            viewHolder.avatarView.setImageDrawable(null);
        }
        viewHolder.nameView.setText(bean.getName());
        return convertView;
    }

    public class ViewHolder{
        public CircularImageView avatarView;
        public TextView nameView;
    }
}
