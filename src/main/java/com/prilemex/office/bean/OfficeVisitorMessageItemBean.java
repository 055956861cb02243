/*
 * List row that wraps one OfficeVisitorMessageBean in info and adds view types 4 and 5 for the
 * inherited viewType field. toString prints that payload together with the inherited row fields.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeVisitorMessageItemBean extends BaseListViewItemBean {
	public static final int VIEW_TYPE_APPLY = 4;
	public static final int VIEW_TYPE_EXPORT = 5;

	public OfficeVisitorMessageBean info;

	@Override
	public String toString() {
		return "OfficeVisitorMessageItemBean{" +
				"info=" + info +
				", viewType=" + viewType +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", hint='" + hint + '\'' +
				", enableSelect=" + enableSelect +
				", isSelect=" + isSelect +
				'}';
	}
}
