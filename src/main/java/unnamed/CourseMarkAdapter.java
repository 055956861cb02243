package unnamed;

import android.content.Context;

import com.prilemex.course.bean.CourseMarkItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a course's marks: the student, when the mark was given and the score.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class CourseMarkAdapter extends SimpleRowAdapter<CourseMarkItemBean> {

    public CourseMarkAdapter(Context context, List<CourseMarkItemBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final CourseMarkItemBean item) {
        if (item.user != null) {
            ImageLoader.getInstance().displayImage(item.user.logo, holder.icon);
            holder.title.setText(item.user.name);
        } else {
            holder.icon.setImageDrawable(null);
            holder.title.setText("");
        }
        holder.subtitle.setText(item.format_ctime == null ? "" : item.format_ctime);
        holder.extra.setText(item.score + "分");
    }
}
