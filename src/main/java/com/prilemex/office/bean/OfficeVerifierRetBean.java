/*
 * Response wrapper that extends AbstractBaseBean and carries a list of OfficeVerifierBean entries
 * in its data field.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeVerifierRetBean extends AbstractBaseBean {
	private List<OfficeVerifierBean> data;

	public List<OfficeVerifierBean> getData() {
		return data;
	}

	public void setData(List<OfficeVerifierBean> data) {
		this.data = data;
	}
}
