/*
 * Binds grade tabs in a quick adapter list, where each tab shows its alias. The selected tab is
 * coloured with the accent colour and all others are black. The selection flag is read from the
 * item itself, so after changing it the host must refresh the adapter to recolour the tabs.
 */
package com.prilemex.teach.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyClassEvaluateStatisticRetBean;

import java.util.List;

import unnamed.ColorUtil;

public class TeacherClassTabAdapter extends BaseQuickAdapter<GetMyClassEvaluateStatisticRetBean.Grade, BaseViewHolder> {


    public TeacherClassTabAdapter(@Nullable List<GetMyClassEvaluateStatisticRetBean.Grade> data) {
        super(R.layout.item_teacher_class_tab, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GetMyClassEvaluateStatisticRetBean.Grade item) {
        helper.setText(R.id.item_teacher_class_top_tv, item.getAlias());
        // Both branches set a colour, so a recycled tab never keeps the previous tab's colour.
        if (item.isSelect()) {
            helper.setTextColor(R.id.item_teacher_class_top_tv, ColorUtil.getColor(mContext, R.color.accent));
        } else {
            helper.setTextColor(R.id.item_teacher_class_top_tv, ColorUtil.getColor(mContext, R.color.black));
        }
    }
}
