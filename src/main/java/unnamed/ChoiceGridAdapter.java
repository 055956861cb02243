package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskTopicSubmitChoiceItemBean;

import java.util.List;

/**
 * Cells of a choice question: one per option title, checked options highlighted.
 */
public class ChoiceGridAdapter extends BaseAdapter {
    public Context context;
    public List<TaskTopicSubmitChoiceItemBean> items;

    public ChoiceGridAdapter(Context context, List<TaskTopicSubmitChoiceItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.task_topic_choice_grid_item, null);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.topic_choice_grid_item_title);
        TaskTopicSubmitChoiceItemBean item = items.get(position);
        titleView.setText(item.title);
        if (item.isCheck) {
            titleView.setBackgroundColor(Color.parseColor("#1597f5"));
            titleView.setTextColor(Color.WHITE);
        } else {
            titleView.setBackgroundColor(Color.parseColor("#eeeeee"));
            titleView.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
