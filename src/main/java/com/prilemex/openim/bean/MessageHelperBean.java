/*
 * Implements MultiItemEntity so that getItemType always returns TYPE_ONE (0); TYPE_TWO and
 * TYPE_THREE are never returned.
 */
package com.prilemex.openim.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageHelperBean implements MultiItemEntity {

    public final static int TYPE_ONE = 0;
    public final static int TYPE_TWO = 1;
    public final static int TYPE_THREE = 2;

    @Override
    public int getItemType() {
        return TYPE_ONE;
    }
}
