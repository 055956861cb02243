/*
 * Binds leave-type beans to management rows with the type name, a status label, a limit
 * description and a clickable "more" view. Status "0" shows 使用中, "2" shows 已禁用, and any other
 * value, including null, shows an empty label. The "0".equals form keeps a null status from
 * throwing.
 */
package com.prilemex.office.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.bean.LeaveNewTypeBean;

import java.util.List;

public class LeaveNewTypeManagerAdapter extends BaseQuickAdapter<LeaveNewTypeBean, BaseViewHolder> {
    public LeaveNewTypeManagerAdapter(@Nullable List<LeaveNewTypeBean> data) {
        super(R.layout.leave_new_type_manager_item_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveNewTypeBean item) {
        helper.setText(R.id.item_leave_type_name_tv,item.getName());
        if ("0".equals(item.getStatus())){
            helper.setText(R.id.item_leave_type_status_tv,"使用中");
        }else if ("2".equals(item.getStatus())){
            helper.setText(R.id.item_leave_type_status_tv,"已禁用");
        }else {
            helper.setText(R.id.item_leave_type_status_tv,"");
        }


        if (null==item.getFormat_detail()){
            helper.setText(R.id.item_leave_type_limit_content_tv,"暂无请假限制");
        }
        // Registers the view so that clicks on it go to the adapter's child-click listener rather
        // than the row's item click.
        helper.addOnClickListener(R.id.item_leave_type_more_view);
        helper.setText(R.id.item_leave_type_limit_content_tv,item.getRule_desc());
    }
}
