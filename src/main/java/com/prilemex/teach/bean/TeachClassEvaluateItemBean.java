/*
 * Wraps one class evaluation with one of the three view type constants, so that a single list can
 * hold different kinds of rows.
 */
package com.prilemex.teach.bean;

public class TeachClassEvaluateItemBean {
	/**
	 * The same values, 0, 1 and 2, as in OrgTeachGrowthRankInfoListItemBean; a new instance has
	 * viewType 0 (INFO) while data is still null.
	 */
	public static final int VIEW_TYPE_INFO = 0;
	public static final int VIEW_TYPE_LINE = 1;
	public static final int VIEW_TYPE_SPACE = 2;

	private int viewType;

	private TeachClassEvaluateBean data;

	public TeachClassEvaluateBean getData() {
		return data;
	}

	public int getViewType() {
		return viewType;
	}

	public void setData(TeachClassEvaluateBean data) {
		this.data = data;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	@Override
	public String toString() {
		return "TeachClassEvaluateItemBean{" +
				"viewType=" + viewType +
				", data=" + data +
				'}';
	}
}
