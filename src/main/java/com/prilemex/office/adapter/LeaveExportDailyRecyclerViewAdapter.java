/*
 * Renders the same leave-type cells as LeaveExportDailyGridAdapter but for a RecyclerView through
 * BaseQuickAdapter, which inflates the layout given to its constructor and calls convert for each
 * bound item. No click handling is set up here.
 */
package com.prilemex.office.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.bean.GetLeaveTypeListBean;

import java.util.List;

public class LeaveExportDailyRecyclerViewAdapter extends BaseQuickAdapter<GetLeaveTypeListBean, BaseViewHolder> {



    @Override
    public void convert(@NonNull BaseViewHolder helper, GetLeaveTypeListBean bean) {
        TextView gridText = (TextView) helper.getView(R.id.leave_export_daily_grid_text);

        gridText.setText(bean.getName());
        // Reads the isChecked field directly, and both colors are set in each branch so recycled
        // holders show the current state.
        if(bean.isChecked){
            gridText.setTextColor(Color.parseColor("#FFFFFFFF"));
            gridText.setBackgroundColor(Color.parseColor("#36B2F0"));

        }else {
            gridText.setTextColor(Color.parseColor("#666666"));
            gridText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        }
    }

    /**
     * The list may be null, as the annotation allows, and the item layout is the same one the grid
     * adapter inflates.
     */
    public LeaveExportDailyRecyclerViewAdapter(@Nullable List<GetLeaveTypeListBean> data) {
        super(R.layout.leave_export_daily_grid_item_layout, data);
    }

}
