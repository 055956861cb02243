package unnamed;

import android.content.Context;

import com.prilemex.task.bean.MemberStudyStatistics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of the members' study statistics: each member with the number of studies and the total
study time.
 * The list is the caller's own; it changes it in place and calls notifyDataSetChanged.
 */
public class MemberStatisticsAdapter extends SimpleRowAdapter<MemberStudyStatistics> {

    public MemberStatisticsAdapter(Context context, List<MemberStudyStatistics> items) {
        super(context, items);
    }

    @Override
    protected void bind(ViewHolder holder, final MemberStudyStatistics item) {
        ImageLoader.getInstance().displayImage(item.getLogo(), holder.icon);
        holder.title.setText(item.getName() != null ? item.getName() : item.getNick());
        holder.subtitle.setText("学习次数：" + item.getStudyCount());
        holder.extra.setText(item.getTotalTime() == null ? "" : item.getTotalTime());
    }
}
