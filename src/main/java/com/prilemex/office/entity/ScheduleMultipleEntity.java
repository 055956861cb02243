/*
 * List item whose view type is the private itemType, left at 0 by this class.
 */
package com.prilemex.office.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ScheduleMultipleEntity implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
