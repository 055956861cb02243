package unnamed;

import android.content.Context;
import android.view.View;

import com.prilemex.course.bean.CourseDetailEvaluationItemBean;

import java.util.List;

/**
 * Rows of a course's evaluations: a student's own evaluation, or the teacher's statistics of one
evaluation item (name, count and average score).
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class DetailEvaluationAdapter extends SimpleRowAdapter<CourseDetailEvaluationItemBean> {

    public DetailEvaluationAdapter(Context context, List<CourseDetailEvaluationItemBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final CourseDetailEvaluationItemBean item) {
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
    }
}
