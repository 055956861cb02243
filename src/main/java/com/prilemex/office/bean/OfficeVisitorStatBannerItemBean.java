/*
 * List row that carries one OfficeVisitorStatBean in info. toString appends the inherited
 * viewType, title, content, hint and selection flags.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeVisitorStatBannerItemBean extends BaseListViewItemBean {
	public OfficeVisitorStatBean info;

	@Override
	public String toString() {
		return "OfficeVisitorStatBannerItemBean{" +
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
