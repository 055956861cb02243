package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;

import java.util.List;

/**
 * Rows of an evaluation sheet's detail. viewType 4 is the sheet name, 5 its description, 0 a
 * title/content line, 6 the class admin's progress block (its performance entries in a grid), 1
 * and 2 spacers.
 */
public class EvaluationAdapter extends BaseListAdapter<TeachEvaluateFormDetailItemBean2> {

    public EvaluationAdapter(Context context, List<TeachEvaluateFormDetailItemBean2> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeachEvaluateFormDetailItemBean2 item = mListData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            switch (item.viewType) {
                case TeachEvaluateFormDetailItemBean2.VIEW_TYPE_INFO:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_info, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                case 4:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_title, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                case 5:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_type, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                case 6:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_evaluate_item, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.nsgv_evaluation);
                    break;
                case TeachEvaluateFormDetailItemBean2.VIEW_TYPE_LINE:
                    convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                default:
                    convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.titleView != null) {
            holder.titleView.setText(item.title);
        }
        if (holder.contentView != null) {
            holder.contentView.setText(item.content);
        }
        if (holder.gridView != null && item.getClassPerformanceBean() != null) {
            holder.gridView.setAdapter(new EvaluateFormClassPerformanceAdapter(mContext, item.getClassPerformanceBean()));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public NoScrollGridView gridView;
    }
}
