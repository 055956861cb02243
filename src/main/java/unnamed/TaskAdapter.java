package unnamed;

import android.content.Context;
import android.view.View;

import com.prilemex.task.bean.GetPublishToMeTaskListBean;

import java.util.List;

/**
 * Rows of the tasks published to the user: name, grade and subject, publish time and how many
parts are finished.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class TaskAdapter extends SimpleRowAdapter<GetPublishToMeTaskListBean> {

    public TaskAdapter(Context context, List<GetPublishToMeTaskListBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final GetPublishToMeTaskListBean item) {
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.getName());
        StringBuilder sub = new StringBuilder();
        if (item.getGrade_name() != null) sub.append(item.getGrade_name()).append(' ');
        if (item.getSubject_name() != null) sub.append(item.getSubject_name()).append(' ');
        if (item.getFormat_publish_ctime() != null) sub.append(item.getFormat_publish_ctime());
        holder.subtitle.setText(sub.toString().trim());
        if (item.getSelf_stat() != null) {
            holder.extra.setText(item.getSelf_stat().getFinish_nr() + "/" + item.getSelf_stat().getTotal_nr());
        } else {
            holder.extra.setText("");
        }
    }
}
