package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CourseMarkItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a course's marks: the student, when the mark was given and the score.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class CourseMarkAdapter extends BaseAdapter {
    public Context context;
    public List<CourseMarkItemBean> items;

    public CourseMarkAdapter(Context context, List<CourseMarkItemBean> items) {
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
        final CourseMarkItemBean item = items.get(position);
        if (item.user != null) {
            ImageLoader.getInstance().displayImage(item.user.logo, holder.icon);
            holder.title.setText(item.user.name);
        } else {
            holder.icon.setImageDrawable(null);
            holder.title.setText("");
        }
        holder.subtitle.setText(item.format_ctime == null ? "" : item.format_ctime);
        holder.extra.setText(item.score + "分");
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
