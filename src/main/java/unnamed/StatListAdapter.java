package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.StudentTaskStatListBean;

import java.util.List;

/**
 * A student's learning centre: one row per kind of work (micro-lessons 501, albums 502,
 * homework 801, task sheets 29) with how much of it is done.
 */
public class StatListAdapter extends BaseAdapter {

    public Context context;
    public List<StudentTaskStatListBean> stats;

    public StatListAdapter(Context context, List<StudentTaskStatListBean> stats) {
        this.context = context;
        this.stats = stats;
    }

    public static String typeName(int type) {
        switch (type) {
            case 501:
                return "微课";
            case 502:
                return "专辑";
            case 801:
                return "作业";
            case 29:
                return "任务单";
            default:
                return "其他";
        }
    }

    @Override
    public int getCount() {
        return stats == null ? 0 : stats.size();
    }

    @Override
    public StudentTaskStatListBean getItem(int position) {
        return stats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_stat_list2, parent, false);
        }
        StudentTaskStatListBean stat = stats.get(position);
        ((TextView) convertView.findViewById(R.id.stat_list_name)).setText(typeName(stat.getType()));
        ((TextView) convertView.findViewById(R.id.stat_list_count)).setText(
                "已完成 " + stat.getComplete_count() + "/" + stat.getAll_count() + "，未完成 " + stat.getUncomplete_count());
        return convertView;
    }
}
