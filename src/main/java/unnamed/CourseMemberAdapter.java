/*
 * Shows course class members in a list, one row per CCourseClassMemberBean with avatar, name, type
 * code and first class name. getView inflates course_item_class_members only for new rows, keeps
 * the row's views in a ViewHolder tag, and binds the bean at that position on every call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseClassMemberBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseMemberAdapter extends BaseAdapter {

    public List<CCourseClassMemberBean> members = null;
    public Context context = null;

    public CourseMemberAdapter(Context activity, List<CCourseClassMemberBean> items) {
        this.context = activity;
        this.members = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int i) {
        // Item lookups always return null, and every id is 0. Callers needing a bean read members
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.course_item_class_members, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_member_name);
            holder.classText = (TextView) convertView.findViewById(R.id.txt_member_class);
            holder.idText = (TextView) convertView.findViewById(R.id.txt_member_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CCourseClassMemberBean bean = members.get(position);
        // Picasso shows the placeholder until the logo loads; the request is tied to the holder's
        // ImageView, so a reused row gets the new image.
        Picasso.with(context)
                .load(bean.logo)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.avatar);
        holder.nameText.setText(bean.name);
        holder.idText.setText(bean.type_code);
        try {
            // Shows only the first class's name. A null or empty list, or a blank name, sets "" so
            // a reused row drops the old text. An exception here is swallowed and leaves the text
            // unchanged.
            if (bean .classInfo_2!= null && bean.classInfo_2.size() > 0) {
                if (!TextUtils.isEmpty(bean .classInfo_2.get(0).name)) {
                    holder.classText.setText(bean .classInfo_2.get(0).name);
                } else {
                    holder.classText.setText("");
                }
            } else {
                holder.classText.setText("");
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView avatar = null;
        public TextView nameText = null;
        public TextView classText = null;
        public TextView idText = null;
    }
}
