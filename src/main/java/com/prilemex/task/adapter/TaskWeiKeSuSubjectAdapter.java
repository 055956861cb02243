/*
 * Shows SubjectBdsBean items using the same grade row layout as TaskWeiKeSuGradeAdapter, so both
 * adapters write into item_task_wei_ke_su_content with identical selection coloring.
 */
package com.prilemex.task.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.task.R;
import com.prilemex.task.bean.SubjectBdsBean;

import java.util.List;

import unnamed.ColorUtil;

public class TaskWeiKeSuSubjectAdapter extends BaseQuickAdapter<SubjectBdsBean, BaseViewHolder> {

    public TaskWeiKeSuSubjectAdapter(@Nullable List<SubjectBdsBean> data) {
        super(R.layout.item_task_wei_ke_su_grade_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SubjectBdsBean item) {
        // The color must be set in both branches because rows are recycled. The text is written
        // after the color, and since they are independent properties of the same view, the order
        // has no effect.
        if (item.isSelect()) {
            baseViewHolder.setTextColor(R.id.item_task_wei_ke_su_content, ColorUtil.getColor(mContext, R.color.accent));
        } else {
            baseViewHolder.setTextColor(R.id.item_task_wei_ke_su_content, ColorUtil.getColor(mContext, R.color.base_dialog_des_color));
        }
        baseViewHolder.setText(R.id.item_task_wei_ke_su_content, item.getName());
    }
}
