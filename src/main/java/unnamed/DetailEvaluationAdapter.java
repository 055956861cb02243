package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CourseDetailEvaluationItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a course's evaluations: a student's own evaluation, or the teacher's statistics of one
evaluation item (name, count and average score).
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class DetailEvaluationAdapter extends BaseAdapter {
    public Context context;
    public List<CourseDetailEvaluationItemBean> items;

    public DetailEvaluationAdapter(Context context, List<CourseDetailEvaluationItemBean> items) {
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
        final CourseDetailEvaluationItemBean item = items.get(position);
        holder.icon.setVisibility(View.GONE);
        if (item.evaluate != null) {
            holder.title.setText(item.evaluate.name);
            holder.subtitle.setText(item.evaluate.class_name == null ? "" : item.evaluate.class_name);
            holder.extra.setText(item.evaluate.score_name != null ? item.evaluate.score_name : item.evaluate.score + "分");
        } else if (item.evaluateStat != null) {
            holder.title.setText(item.evaluateStat.name);
            holder.subtitle.setText(item.evaluateStat.count + "人评价");
            holder.extra.setText(item.evaluateStat.score + "分");
        } else {
            holder.title.setText("");
            holder.subtitle.setText("");
            holder.extra.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
