/*
 * Wraps one OfficeMaterialBean as a row in BaseListViewItemBean-based lists.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeMaterialManageItemBean extends BaseListViewItemBean{
    public OfficeMaterialBean info;
}
