package unnamed;

import android.content.Context;
import android.view.View;

import com.prilemex.task.bean.course.CourseNoteListRetBean;
import com.prilemex.task.bean.course.CourseNotesInfoBean;

import java.util.List;

/**
 * Rows of a course's notes: author, time and text, and a "more" action that the listener gets.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class CourseNotesAdapter extends SimpleRowAdapter<CourseNotesInfoBean> {
    public NoteActionListener listener;

    public interface NoteActionListener {
        void onNoteMoreClick(CourseNoteListRetBean.CourseNoteListInfo info);
    }

    public CourseNotesAdapter(Context context, List<CourseNotesInfoBean> items, NoteActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected void bind(ViewHolder holder, final CourseNotesInfoBean item) {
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
    }
}
