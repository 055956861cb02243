/*
 * Response wrapper that adds one CallbackInfoBean payload to AbstractBaseBean; toString prints
 * only that payload.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class CallbackBean extends AbstractBaseBean {

	private CallbackInfoBean data;

	public CallbackInfoBean getData() {
		return data;
	}

	public void setData(CallbackInfoBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CallbackBean{data=" + data + "}";
	}
}
