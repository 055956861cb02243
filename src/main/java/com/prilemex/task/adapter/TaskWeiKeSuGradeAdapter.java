/*
 * Renders GradeItem rows as a single text view showing the item name, colored according to the
 * item's selection flag.
 */
package com.prilemex.task.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmeno.attach.bean.GradeItem;
import com.prilemex.task.R;

import java.util.List;

import unnamed.ColorUtil;

public class TaskWeiKeSuGradeAdapter extends BaseQuickAdapter<GradeItem, BaseViewHolder> {

    public TaskWeiKeSuGradeAdapter(@Nullable List<GradeItem> data) {
        super(R.layout.item_task_wei_ke_su_grade_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GradeItem item) {
        baseViewHolder.setText(R.id.item_task_wei_ke_su_content, item.getName());
        // Both branches set the color on every bind, because a recycled row view keeps the color
        // of the item it last showed. Selected items get accent and the rest get
        // base_dialog_des_color.
        if (item.isSelect()) {
            baseViewHolder.setTextColor(R.id.item_task_wei_ke_su_content, ColorUtil.getColor(mContext, R.color.accent));
        } else {
            baseViewHolder.setTextColor(R.id.item_task_wei_ke_su_content, ColorUtil.getColor(mContext, R.color.base_dialog_des_color));
        }
    }
}
