/*
 * Binds OfficeGroupPrincipalBean entries to the member-row layout through BaseQuickAdapter, which
 * inflates rows and calls convert for each item. The display mode is fixed at construction: 0
 * shows the check image driven by isChecked, and 1 shows the comma-joined department names. The
 * logo view's visibility is never changed here, so the logo shows in both modes.
 */
package com.prilemex.office.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfficeAttendanceMemberSelectRlvAdapter extends BaseQuickAdapter<OfficeGroupPrincipalBean, BaseViewHolder> {
    /**
     * Chosen once in the constructor; there is no setter, so changing the mode needs a new
     * adapter.
     */
    private int mViewType;

    public OfficeAttendanceMemberSelectRlvAdapter(@Nullable List<OfficeGroupPrincipalBean> data, int viewType) {
        super(R.layout.office_attendance_item_member_select, data);
        mViewType = viewType;

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OfficeGroupPrincipalBean bean) {
        final ImageView logoView = holder.getView(R.id.iv_logo);
        final TextView departmentView = holder.getView(R.id.tv_departname);
        // Visibility is reapplied on every bind because holders are recycled between items.
        departmentView.setVisibility(mViewType==1?View.VISIBLE:View.GONE);
        final ImageView checkView = holder.getView(R.id.iv_check);
        checkView.setVisibility(mViewType==1?View.GONE:View.VISIBLE);

        holder.setText(R.id.tv_name, bean.name);
        if(mViewType == 0){
            checkView.setImageResource(bean.isChecked?R.drawable.select_user_selected:R.drawable.select_user_unselected);

        }else if(mViewType == 1){
            // Builds a comma-separated list with no trailing comma, so names A and B give "A,B". A
            // null or empty department list gives "".
            String departments = "";
            if(bean.department != null) {
                for (int i = 0; i < bean.department.size(); i++) {
                    departments += bean.department.get(i).name;
                    if(i+1 < bean.department.size()) {
                        departments += ",";
                    }
                }
            }
            departmentView.setText(departments);

        }
        // mContext is the context field inherited from BaseQuickAdapter. Without a logo, the
        // pending load is cancelled and the image cleared, so a recycled row shows no stale
        // picture.
        if(bean.logo != null) {
            Picasso.with(mContext).load(bean.logo).into(logoView);
        } else {
            Picasso.with(mContext).cancelRequest(logoView);
            logoView.setImageDrawable(null);
        }

    }



}
