/*
 * Response wrapper that adds one AllCategoriesBean payload to AbstractBaseBean; toString prints
 * only that payload.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class CategterBean extends AbstractBaseBean {

	private AllCategoriesBean data;

	public AllCategoriesBean getData() {
		return data;
	}

	public void setData(AllCategoriesBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CategterBean{data=" + data + "}";
	}

}
