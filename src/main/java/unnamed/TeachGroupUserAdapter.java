/*
 * Shows a list of TeachGroupGrowthUserBean rows, each with an avatar, a name and a selection mark.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. Each call sets every
 * bound view again, so a reused row keeps nothing from the user it showed before. The selection
 * icon appears only for users whose selection is enabled, with the selected or unselected drawable
 * chosen by isSelected. Otherwise the icon is hidden with GONE.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.view.SuperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;

import java.util.List;

public class TeachGroupUserAdapter extends BaseAdapter {

    public List<TeachGroupGrowthUserBean> users;
    public Context context;
    public LayoutInflater inflater = null;

    public TeachGroupUserAdapter(Context mContext, List<TeachGroupGrowthUserBean> news) {
        this.context = mContext;
        this.users = news;

        // The inflater is fetched once here and reused for every new row.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing. getItem and getView still index into
        // the list without that check.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int arg0) {
        return users.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position is used as the row id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // Only new rows are inflated and have their three child views looked up. Recycled rows get
        // them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.teach_group_user_item_layout, null);
            holder.logoView = (CircularImageView) view.findViewById(R.id.civ_logo);
            holder.nameView = (SuperTextView) view.findViewById(R.id.stv_name);
            holder.selectView = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TeachGroupGrowthUserBean user = users.get(position);

        ImageLoader.getInstance().displayImage(user.getLogo(), holder.logoView);
        holder.nameView.setText(user.getName());
        // Both branches set the visibility explicitly, because a recycled row may still have the
        // icon hidden or shown from its last user.
        if (user.isSelectEnable()) {
            holder.selectView.setVisibility(View.VISIBLE);
            if (user.isSelected()) {
                holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
            } else {
                holder.selectView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
            }
        } else {
            holder.selectView.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {
        public SuperTextView nameView = null;
        public CircularImageView logoView = null;
        public ImageView selectView = null;
    }
}
