package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseSelectionDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the courses of a course selection: cover, name, the grades it is open to, and how many
have chosen it.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class SelectionCourseAdapter extends BaseAdapter {
    public Context context;
    public List<CCourseSelectionDetailBean.CourseInfo> items;

    public SelectionCourseAdapter(Context context, List<CCourseSelectionDetailBean.CourseInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_simple_row, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.task_simple_row_icon);
            holder.title = (TextView) convertView.findViewById(R.id.task_simple_row_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.task_simple_row_subtitle);
            holder.extra = (TextView) convertView.findViewById(R.id.task_simple_row_extra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CCourseSelectionDetailBean.CourseInfo item = items.get(position);
        ImageLoader.getInstance().displayImage(item.face_url, holder.icon);
        holder.title.setText(item.name);
        holder.subtitle.setText(item.grade_limit_desc == null ? "" : item.grade_limit_desc);
        holder.extra.setText("已选 " + item.chosen_nr);
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
