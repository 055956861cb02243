/*
 * Adds no members, so it differs from BaseListViewItemBean only by its type.
 */
package com.prilemex.user.activity.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OnLineDeviceInforBean extends BaseListViewItemBean {
}
