package com.prilemex.office.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prilemex.office.bean.OfficeScheduleBean;

/**
 * Section header of the schedule list (view type 0): a title and the schedule rows under it,
 * which the adapter's expandAll shows below the header.
 */
public class ScheduleParentEntity extends AbstractExpandableItem<OfficeScheduleBean> implements MultiItemEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
