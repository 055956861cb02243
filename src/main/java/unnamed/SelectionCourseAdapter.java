package unnamed;

import android.content.Context;

import com.prilemex.course.bean.CCourseSelectionDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the courses of a course selection: cover, name, the grades it is open to, and how many
have chosen it.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class SelectionCourseAdapter extends SimpleRowAdapter<CCourseSelectionDetailBean.CourseInfo> {

    public SelectionCourseAdapter(Context context, List<CCourseSelectionDetailBean.CourseInfo> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final CCourseSelectionDetailBean.CourseInfo item) {
        ImageLoader.getInstance().displayImage(item.face_url, holder.icon);
        holder.title.setText(item.name);
        holder.subtitle.setText(item.grade_limit_desc == null ? "" : item.grade_limit_desc);
        holder.extra.setText("已选 " + item.chosen_nr);
    }
}
