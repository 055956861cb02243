/*
 * List adapter for target users, each row showing a name, a circular avatar loaded through
 * Universal Image Loader, and a status icon. Rows are recycled through a ViewHolder kept as the
 * view tag, and the icon is visible only for users whose submit status is 2.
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
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskTargetUserInfoBean;

import java.util.List;

public class TargetUserAdapter extends BaseAdapter {

    public List<TaskTargetUserInfoBean> users;
    public Context context;
    public LayoutInflater inflater = null;
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    public TargetUserAdapter(Context context, List<TaskTargetUserInfoBean> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
        // The default avatar is given for all three image slots the helper takes.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View mView;
        if (convertView == null) {
            vh = new ViewHolder();
            mView = inflater.inflate(R.layout.task_review_target_user_item, null);
            vh.nameView = (TextView) mView.findViewById(R.id.task_txt_name);
            vh.logoView = (CircularImageView) mView.findViewById(R.id.task_civ_logo);
            vh.statusView = (ImageView) mView.findViewById(R.id.submit_status_iv);
            // Hidden at first; each bind below sets it again.
            vh.statusView.setVisibility(View.GONE);
            mView.setTag(vh); //为View设置标签
        } else {
            mView = convertView;
            vh = (ViewHolder) mView.getTag();
        }

        TaskTargetUserInfoBean model = users.get(position);
        vh.nameView.setText(model.getName());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(model.getLogo(), vh.logoView, imageOptions);
        // Visibility is set on both branches because a recycled row may still show the previous
        // user's icon.
        if (model.getSubmit_status() == 2) {
            vh.statusView.setVisibility(View.VISIBLE);
        } else {
            vh.statusView.setVisibility(View.GONE);
        }
        return mView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public TextView nameView;
        public CircularImageView logoView;
        public ImageView statusView;
    }

}
