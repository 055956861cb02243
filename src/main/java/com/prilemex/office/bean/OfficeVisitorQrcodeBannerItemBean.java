/*
 * List row that holds one OfficeVisitorQrcodeBean in info and defines no view type codes of its
 * own. toString prints it with the inherited row fields.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeVisitorQrcodeBannerItemBean extends BaseListViewItemBean {
	public OfficeVisitorQrcodeBean info;

	@Override
	public String toString() {
		return "OfficeVisitorQrcodeBannerItemBean{" +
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
