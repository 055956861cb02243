/*
 * Groups one workflow app's detail: its OfficeWorkflowAppMetaBean plus lists of control and
 * condition beans, all printed by toString.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeWorkflowAppDetailDataBean {
	public OfficeWorkflowAppMetaBean app_meta_data;
	public List<OfficeWorkflowControlBean> app_control_data;
	public List<OfficeWorkflowConditionBean> app_condition_data;

	@Override
	public String toString() {
		return "OfficeWorkflowAppDetailDataBean{" +
				"app_meta_data=" + app_meta_data +
				", app_control_data=" + app_control_data +
				", app_condition_data=" + app_condition_data +
				'}';
	}
}
