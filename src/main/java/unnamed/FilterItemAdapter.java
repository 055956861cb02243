package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskWeikeListFilterItemBean;

import java.util.List;

/**
 * Filter of the micro-lesson list: heading rows (view type 0) and options (view type 1) with
 * their count; a selected option is drawn blue and ticked.
 */
public class FilterItemAdapter extends BaseAdapter {

    public Context context;
    public List<TaskWeikeListFilterItemBean> items;

    public FilterItemAdapter(Context context, List<TaskWeikeListFilterItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TaskWeikeListFilterItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_filter2, parent, false);
        }
        TaskWeikeListFilterItemBean item = items.get(position);
        boolean heading = item.getViewType() == 0;
        TextView name = convertView.findViewById(R.id.filter_item_name);
        TextView count = convertView.findViewById(R.id.filter_item_count);
        View mark = convertView.findViewById(R.id.filter_item_mark);
        name.setText(item.getName());
        convertView.setBackgroundColor(Color.parseColor(heading ? "#F5F5F5" : "#FFFFFF"));
        if (heading) {
            name.setTextColor(Color.parseColor("#999999"));
            count.setVisibility(View.GONE);
            mark.setVisibility(View.GONE);
        } else {
            name.setTextColor(Color.parseColor(item.getSelected() ? "#3F8DF6" : "#333333"));
            count.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
            count.setText(String.valueOf(item.getCount()));
            mark.setVisibility(item.getSelected() ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }
}
