/*
 * Renders a grouped schedule list that mixes header rows (view type 0, ScheduleParentEntity) and
 * entry rows (view type 1, OfficeScheduleBean). Entries of type 100 are plans: they show campus or
 * personal kind, who executes, who initiated and a time text. Any other type is shown as a
 * reminder with its repeat mode. Both kinds then set the key-point badge from key_point_flag.
 */
package com.prilemex.office.adapter2;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.entity.ScheduleParentEntity;

import java.util.List;

import unnamed.UserSession;

public class OfficeScheduleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public OfficeScheduleAdapter(List<MultiItemEntity> data) {
        super(data);
        // These view type numbers must match what each item's getItemType returns, or convert
        // casts an item to the wrong class.
        addItemType(0, R.layout.item_schedule_parent_layout);
        addItemType(1, R.layout.item_schedule_child_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case 0:
                ScheduleParentEntity parent = (ScheduleParentEntity) multiItemEntity;
                holder.setText(R.id.item_title_tv, parent.getTitle());

                break;
            case 1:
                OfficeScheduleBean child = (OfficeScheduleBean) multiItemEntity;
                holder.setText(R.id.item_title_tv, child.getContent());
                if (child.getType() == 100) {
                    if (child.getSchool_flag() == 1) {
                        holder.setText(R.id.item_type_tv, "校园计划");
                    } else {
                        holder.setText(R.id.item_type_tv, "个人计划");
                    }

                    if (child.getUser() != null) {
                        holder.setText(R.id.item_user_name_tv, child.getUser().getName());
                    }

                    String executeName;
                    // Only the first principal is named: the current user shows as 我, anyone else
                    // by name, with user ids compared as strings. With more principals a count is
                    // appended, so three principals starting with the current user give 我等3人
                    // before the 负责执行 suffix; no principals give 其他人.
                    if (child.getPrincipal() != null && child.getPrincipal().size() > 0) {
                        executeName = UserSession.getInstance().getUid().equals(child.getPrincipal().get(0).getUid() + "") ? "我" : child.getPrincipal().get(0).getName();
                        if (child.getPrincipal().size() > 1) {
                            executeName = executeName + "等" + child.getPrincipal().size() + "人";
                        }
                    } else {
                        executeName = "其他人";
                    }
                    executeName = executeName + "负责执行";
                    holder.setText(R.id.item_execute_tv, executeName);

                    // This initiator text replaces the user name set above. It shows 我 when
                    // user_id matches the current uid, and also when the bean has no user object.
                    String name = UserSession.getInstance().getUid().equals(child.getUser_id() + "") ? "我" : (child.getUser() != null) ? child.getUser().getName() : "我";
                    name = name + "发起";
                    holder.setText(R.id.item_user_name_tv, name);

                    holder.setText(R.id.item_time_tv, child.getBegin_date());
                    // The week flag is applied last, so 本周 wins over both the all-day text and the
                    // begin date.
                    if (child.getDay_flag() == 1) {
                        holder.setText(R.id.item_time_tv, "全天");
                    } else {
                        holder.setText(R.id.item_time_tv, child.getBegin_date());
                    }
                    if (child.getWeek_flag() == 1) {
                        holder.setText(R.id.item_time_tv, "本周");
                    }
                } else {
                    holder.setText(R.id.item_type_tv, "提醒");

                    // Cycle modes 1 to 4 map to daily, weekly, monthly and yearly repeat; any
                    // other value shows no repeat.
                    String loopName = child.getCycle_mode() == 1 ? "每天重复" :
                            child.getCycle_mode() == 2 ? "每周重复" :
                                    child.getCycle_mode() == 3 ? "每月重复" :
                                            child.getCycle_mode() == 4 ? "每年重复" : "不重复";
                    holder.setText(R.id.item_user_name_tv, loopName);
                }

                String keyPoint = child.getKey_point_flag();
                // Only the exact string 1 shows the badge; null or any other value takes the other
                // branch.
                if ("1".equals(keyPoint)) {
                    holder.setVisible(R.id.item_week_important_tv, true);
                } else {
                    holder.setGone(R.id.item_week_important_tv, false);
                }


                break;


        }
    }
}
