/*
 * List row that wraps one ResourceInfoBean in info and adds no view type codes. toString prints
 * that resource with the inherited row fields.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

public class OfficeWorkflowAppCreateResItemBean extends BaseListViewItemBean {
	public ResourceInfoBean info;

	@Override
	public String toString() {
		return "OfficeWorkflowAppCreateResItemBean{" +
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
