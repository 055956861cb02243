package unnamed;

import android.content.Context;

import com.prilemex.course.bean.CCourseBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a course list: cover, name, the grades it is open to and its credits.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class CourseListAdapter extends SimpleRowAdapter<CCourseBean> {

    public CourseListAdapter(Context context, List<CCourseBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final CCourseBean item) {
        ImageLoader.getInstance().displayImage(item.getFace_url(), holder.icon);
        holder.title.setText(item.getName());
        holder.subtitle.setText(item.getGrade_limit_desc() == null ? "" : item.getGrade_limit_desc());
        holder.extra.setText(item.getCredit() + "学分");
    }
}
