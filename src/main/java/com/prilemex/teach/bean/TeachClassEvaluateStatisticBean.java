/*
 * Extends the class bean with evaluation counts and three URL strings, as plain public fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.EagleClassBean;

/**
 * 班级表现评价统计
 */
public class TeachClassEvaluateStatisticBean extends EagleClassBean {
	/**
	 * The two value counts are doubles, so they can hold fractions, while no_evaluate is a long.
	 */
	public double correct_values_count;
	public double failed_values_count;
	public long no_evaluate;

	public String wx_detail_url;
	public String webapp_statistic_url;
	public String need_attention_url;

	/**
	 * Prints only the fields declared here and none of the inherited class bean fields.
	 */
	@Override
	public String toString() {
		return "TeachClassEvaluateStatisticBean{" +
				"correct_values_count=" + correct_values_count +
				", failed_values_count=" + failed_values_count +
				", no_evaluate=" + no_evaluate +
				", wx_detail_url='" + wx_detail_url + '\'' +
				", webapp_statistic_url='" + webapp_statistic_url + '\'' +
				", need_attention_url='" + need_attention_url + '\'' +
				'}';
	}
}
