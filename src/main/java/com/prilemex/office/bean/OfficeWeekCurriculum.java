/*
 * Response wrapper extending AbstractBaseBean whose data field holds one OfficeWeekCurriculumBean
 * week timetable.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeWeekCurriculum extends AbstractBaseBean {

	private OfficeWeekCurriculumBean data;

	public OfficeWeekCurriculumBean getData() {
		return data;
	}

	public void setData(OfficeWeekCurriculumBean data) {
		this.data = data;
	}
}
