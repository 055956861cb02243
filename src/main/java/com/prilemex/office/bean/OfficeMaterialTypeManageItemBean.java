/*
 * Wraps one OfficeMaterialTypeBean as a row in BaseListViewItemBean-based lists.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeMaterialTypeManageItemBean extends BaseListViewItemBean{
    public OfficeMaterialTypeBean info;
}
