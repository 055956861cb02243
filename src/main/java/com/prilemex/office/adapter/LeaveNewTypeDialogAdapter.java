/*
 * Renders the options of a leave-type dialog with BaseQuickAdapter's single item layout. Each row
 * has a title, an optional description, an icon and a divider. When deletion is disabled at
 * construction, a separate view is shown on the row titled "删除" and set gone on every other row.
 */
package com.prilemex.office.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.bean.LeaveNewTypeDialogBean;

import java.util.List;

public class LeaveNewTypeDialogAdapter extends BaseQuickAdapter<LeaveNewTypeDialogBean, BaseViewHolder> {
    private boolean mIsEnableDelete;
    public LeaveNewTypeDialogAdapter(@Nullable List<LeaveNewTypeDialogBean> data,boolean isEnableDelete) {
        super(R.layout.leave_new_type_dialog_layout, data);
        mIsEnableDelete = isEnableDelete;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveNewTypeDialogBean item) {
        helper.setText(R.id.leave_new_type_dialog_title_tv,item.getTitle());
        // A null or empty description sets the description view gone, so it takes no space in the
        // row.
        if (TextUtils.isEmpty(item.getDes())){
            helper.setGone(R.id.leave_new_type_dialog_des_tv,false);
        }else {
            helper.setVisible(R.id.leave_new_type_dialog_des_tv,true);
            helper.setText(R.id.leave_new_type_dialog_des_tv,item.getDes());
        }
        helper.setImageResource(R.id.leave_new_type_dialog_icon_img,item.getIcon());
        // The divider shows only on the last row. With five items, only layout position 4 shows
        // it.
        if (helper.getLayoutPosition()==getData().size()-1){
            helper.setVisible(R.id.leave_new_type_dialog_line,true);
        }else {
            helper.setVisible(R.id.leave_new_type_dialog_line,false);
        }
        // When deletion is enabled, this view's visibility is not set here.
        if (!(mIsEnableDelete)){
            if (item.getTitle().equals("删除")){
                helper.setVisible(R.id.leave_new_type_dialog_view,true);
            }else {
                helper.setGone(R.id.leave_new_type_dialog_view,false);
            }
        }
    }
}
