/*
 * Settings row for the course detail screen that adds nothing to BaseListViewItemBean.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachCourseDetailSettingItemBean extends BaseListViewItemBean {
}
