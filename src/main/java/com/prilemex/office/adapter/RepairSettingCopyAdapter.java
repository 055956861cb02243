/*
 * Binds repair types through BaseQuickAdapter, showing the type name and the names of all its
 * assigned users joined by commas, or "请选择" when the list is empty.
 */
package com.prilemex.office.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.RepairTypeBean;

import java.util.List;

public class RepairSettingCopyAdapter extends BaseQuickAdapter<RepairTypeBean, BaseViewHolder> {


    public RepairSettingCopyAdapter(@Nullable List<RepairTypeBean> data) {
        super(R.layout.adapter_repair_setting_item2, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RepairTypeBean item) {
        helper.setText(R.id.item_repair_type, item.getName());
        List<UserInfoBean> list = item.getUserInfoBeanList();
        // An empty user list shows the placeholder in place of names.
        if (list.size() == 0) {
            helper.setText(R.id.repair_chose_name, "请选择");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (UserInfoBean userInfoBean : list) {
                stringBuilder.append(userInfoBean.getName()).append(",");
            }
            // Drops the trailing comma. For users A and B the builder holds "A,B," (length 5), and
            // substring(0, 4) gives "A,B".
            String name = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
            helper.setText(R.id.repair_chose_name, name);
        }

    }
}
