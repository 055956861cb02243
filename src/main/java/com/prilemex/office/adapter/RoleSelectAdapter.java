/*
 * Binds RoleEntity items to rows showing the role name and a checkbox set from isSelect. Checkbox
 * taps are reported through BaseQuickAdapter's child-click mechanism, not handled here.
 */
package com.prilemex.office.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.entity.RoleEntity;

import java.util.List;

public class RoleSelectAdapter extends BaseQuickAdapter<RoleEntity, BaseViewHolder> {


    public RoleSelectAdapter(@Nullable List<RoleEntity> data) {
        super(R.layout.item_role_select_layout,data);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, RoleEntity item) {
        helper.setText(R.id.item_select_name, item.name);
        // Registers the checkbox as a child view, so its taps reach the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.item_select_cb);
        // The check state is set from the item on each bind, so a tap alone does not change
        // isSelect.
        helper.setChecked(R.id.item_select_cb, item.isSelect);
    }
}
