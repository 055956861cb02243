package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachResultDataBean;

import java.util.List;

/**
 * Exam results of a semester: the exam's name, its mode and class count, its pass and excellent
 * rates and when it was recorded.
 */
public class TeachResultAdapter extends BaseAdapter {

    public Context context;
    public List<TeachResultDataBean> items;
    public LayoutInflater inflater;

    public TeachResultAdapter(Context context, List<TeachResultDataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.teach_item_info_row, parent, false);
            convertView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        }
        TeachResultDataBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.name);
        String mode = TextUtils.isEmpty(bean.mode_name) ? "" : bean.mode_name + "  ";
        String classes = TextUtils.isEmpty(bean.class_count) ? "" : bean.class_count + "个班级";
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(mode + classes);
        String rates = "";
        if (!TextUtils.isEmpty(bean.pass_grade_rate)) {
            rates += "及格率 " + bean.pass_grade_rate + "  ";
        }
        if (!TextUtils.isEmpty(bean.excellent_grade_rate)) {
            rates += "优秀率 " + bean.excellent_grade_rate;
        }
        ((TextView) convertView.findViewById(R.id.tv_extra)).setText(rates);
        ((TextView) convertView.findViewById(R.id.tv_action)).setText(bean.format_ctime);
        return convertView;
    }
}
