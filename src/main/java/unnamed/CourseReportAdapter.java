package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseReportInfoBean;

import java.util.List;

/**
 * The report page: a heading (view type 1), the reasons to choose one from (view type 0; a tap
 * checks it and unchecks the others) and the button that sends the report (view type 2).
 */
public class CourseReportAdapter extends BaseAdapter {

    public interface OnReportListener {
        void onReport();
    }

    public Context context;
    public List<CourseReportInfoBean> items;
    public OnReportListener listener;

    public CourseReportAdapter(Context context, List<CourseReportInfoBean> items, OnReportListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CourseReportInfoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getViewType();
        return type >= 0 && type <= 2 ? type : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseReportInfoBean item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (item.getViewType() == CourseReportInfoBean.ACTION_VIEWTYPE_CONFIRM_2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.task_item_course_report_button, parent, false);
            }
            TextView button = convertView.findViewById(R.id.course_report_button);
            button.setText(item.getContent());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReport();
                    }
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_item_course_report2, parent, false);
        }
        TextView text = convertView.findViewById(R.id.course_report_text);
        CheckBox check = convertView.findViewById(R.id.course_report_check);
        text.setText(item.getContent());
        if (item.getViewType() == CourseReportInfoBean.ACTION_VIEWTYPE_CONTENT_1) {
            text.setTextColor(Color.parseColor("#999999"));
            check.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
            return convertView;
        }
        text.setTextColor(Color.parseColor("#333333"));
        check.setVisibility(View.VISIBLE);
        check.setChecked(item.getIsChecked() == 1);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CourseReportInfoBean other : items) {
                    if (other.getViewType() == CourseReportInfoBean.ACTION_VIEWTYPE_TITLE_0) {
                        other.setIsChecked(other == item ? 1 : 0);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
