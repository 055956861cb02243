/*
 * Binds a list of ClassWeekTaskBean records to list rows. Each row inflates the task item layout
 * and caches its five text views in a ViewHolder kept as the row's tag, so recycled rows skip the
 * findViewById lookups. A row shows the task name, a state text coloured by the task's status
 * code, an evaluation text, and two counts wrapped in Chinese labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekTaskBean;

import java.util.List;

public class ClassWeekTaskAdapter extends BaseAdapter {
    public List<ClassWeekTaskBean> tasks;
    public Context context;

    public ClassWeekTaskAdapter(Context context, List<ClassWeekTaskBean> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    /**
     * Maps status codes 0, 1 and 2 to three fixed hex colours. Any other code, such as 5 or -1,
     * falls back to Color.GRAY.
     */
    public final int getStatusColor(int status) {
        if (status == 1) {
            return Color.parseColor("#05ca70");
        } else if (status == 2) {
            return Color.parseColor("#1597f5");
        } else if (status == 0) {
            return Color.parseColor("#979797");
        } else {
            return Color.GRAY;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is built. Otherwise the holder tagged on the recycled row is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.teach_classweek_item_task, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.stateView = (TextView) convertView.findViewById(R.id.txt_state);
            holder.desc1View = (TextView) convertView.findViewById(R.id.txt_desc1);
            holder.desc2View = (TextView) convertView.findViewById(R.id.txt_desc2);
            holder.desc3View = (TextView) convertView.findViewById(R.id.txt_desc3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position lies within 0 to getCount()-1, and getCount reports 0 for a null list, so a
        // null list requests no rows here.
        final ClassWeekTaskBean task = tasks.get(position);
        holder.titleView.setText(task.getName());

        holder.stateView.setText(task.getNow());
        holder.stateView.setTextColor(getStatusColor(task.getStatus()));
        holder.desc1View.setText(task.getAll_evaluate());
        // The number is concatenated into the label, so a week_index of 3 shows "共3周".
        holder.desc2View.setText("共" + task.getWeek_index() + "周");
        holder.desc3View.setText("我的值周任务" + task.getCount() + "周");
        return convertView;
    }

    @Override
    public int getCount() {
        // A null task list is treated as empty rather than failing.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView stateView;
        public TextView desc1View;
        public TextView desc2View;
        public TextView desc3View;
    }
}
