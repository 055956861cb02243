/*
 * Binds each SelectGradeSubjectListItemBean to a single text cell, taking its text from the bean's
 * view type and its look from whether it is selected. Rows are recycled through a ViewHolder kept
 * in the view's tag, and the inflater, data list and context come from BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectGradeSubjectListItemBean;

import java.util.List;

public class SelectGradeSubjectAdapter extends BaseListAdapter<SelectGradeSubjectListItemBean> {
    public class ViewHolder {
        public TextView name;
    }

    public SelectGradeSubjectAdapter(Context context, List<SelectGradeSubjectListItemBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.attach_adapter_select_grade_subject_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectGradeSubjectListItemBean bean = mListData.get(position);

        // The default look is applied first so that a recycled row does not keep the selected
        // styling of the item it showed before.
        holder.name.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_corner_eef3fa));
        holder.name.setTextColor(Color.parseColor("#333333"));

        if (bean.isSelect) {
            holder.name.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_corner_0493f5_50));
            holder.name.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Cleared first so that a missing grade or subject, or an unknown view type, leaves an
        // empty cell rather than stale text.
        holder.name.setText("");
        // Selected-pair cells join the grade and subject names with no separator and always use
        // the white rounded style with grey text, replacing the isSelect styling. If either part
        // is null, the text stays empty and the earlier styling remains.
        if (bean.viewType == SelectGradeSubjectListItemBean.VIEW_TYPE_SELECTED) {
            if (bean.grade != null && bean.subject != null) {
                holder.name.setText(bean.grade.name + bean.subject.name);
                holder.name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_fillet_corner_selected));
                holder.name.setTextColor(Color.parseColor("#666666"));
            }
        } else if (bean.viewType == SelectGradeSubjectListItemBean.VIEW_TYPE_GRADE) {
            if (bean.grade != null) {
                holder.name.setText(bean.grade.name);
            }
        } else if (bean.viewType == SelectGradeSubjectListItemBean.VIEW_TYPE_SUBJECT) {
            if (bean.subject != null) {
                holder.name.setText(bean.subject.name);
            }
        }
        return convertView;
    }
}
