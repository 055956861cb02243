/*
 * List adapter that shows one row per member with avatar, name and a finished or unfinished
 * marker, reusing row views through a holder stored in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.course.R;
import com.prilemex.course.bean.MemberStudyStatistics;

import java.util.List;

/**
 * 成员的adapter
 */
public class StudyMemberAdapter extends BaseAdapter {

    public Context context;
    public List<MemberStudyStatistics> members;

    public StudyMemberAdapter(Context context, List<MemberStudyStatistics> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        // Item lookups through the adapter return null and 0, so row data comes only from members.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered; a recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.study_member_statistics_item,null);
            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.member_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.unfinishView = (TextView) convertView.findViewById(R.id.txt_unfinish);
            holder.finishView = (TextView) convertView.findViewById(R.id.txt_finish);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MemberStudyStatistics statistics = members.get(position);
        ImageLoader.getInstance().displayImage(statistics.getLogo(), holder.avatarView, ImageLoaderHelper.defaultOptions);
        holder.nameView.setText(statistics.getName());
        // com_status 0 shows only the unfinished label, 1 shows only the finished label, and any
        // other value shows both.
        holder.finishView.setVisibility(statistics.getCom_status() == 0 ? View.GONE : View.VISIBLE);
        holder.unfinishView.setVisibility(statistics.getCom_status() == 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    public class ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView finishView;
        public TextView unfinishView;
    }
}
