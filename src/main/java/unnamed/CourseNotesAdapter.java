package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.task.bean.course.CourseNoteListRetBean;
import com.prilemex.task.bean.course.CourseNotesInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a course's notes: author, time and text, and a "more" action that the listener gets.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class CourseNotesAdapter extends BaseAdapter {
    public Context context;
    public List<CourseNotesInfoBean> items;
    public NoteActionListener listener;

    public interface NoteActionListener {
        void onNoteMoreClick(CourseNoteListRetBean.CourseNoteListInfo info);
    }

    public CourseNotesAdapter(Context context, List<CourseNotesInfoBean> items, NoteActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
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
        final CourseNotesInfoBean item = items.get(position);
        holder.icon.setVisibility(View.GONE);
        final CourseNoteListRetBean.CourseNoteListInfo info = item.getNoteInfo();
        holder.title.setText(info == null ? "" : info.getName());
        holder.subtitle.setText(info == null ? "" : info.getContent());
        holder.extra.setText("更多");
        holder.extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && info != null) {
                    listener.onNoteMoreClick(info);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView extra;
    }
}
