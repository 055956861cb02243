/*
 * Response wrapper that adds a typed list of paper-rank entries to AbstractBaseBean. It has no
 * toString override of its own.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetPaperRankRetBean extends AbstractBaseBean {

	private List<PaperRankListBean> data;

	public List<PaperRankListBean> getData() {
		return data;
	}

	public void setData(List<PaperRankListBean> data) {
		this.data = data;
	}

}
