/*
 * Lists role entries by name, each row with a delete icon; BaseQuickAdapter handles binding and
 * passes each item to convert.
 */
package com.prilemex.office.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeSchoolMaterialRuleDataBean;

import java.util.List;

public class MaterialRoleListAdapter extends BaseQuickAdapter<OfficeSchoolMaterialRuleDataBean.RoleData, BaseViewHolder> {

    public MaterialRoleListAdapter(@Nullable List<OfficeSchoolMaterialRuleDataBean.RoleData> data) {
        super(R.layout.item_add_role_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OfficeSchoolMaterialRuleDataBean.RoleData item) {
        helper.setText(R.id.item_role_name_tv, item.role_name);
        // Registers the delete icon as a child click, so its taps reach the adapter's item-child
        // click listener rather than the row click.
        helper.addOnClickListener(R.id.item_delete_img);
    }


}
