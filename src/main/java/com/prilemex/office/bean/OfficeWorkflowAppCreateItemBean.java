/*
 * Row model for a workflow application create form that extends BaseListViewItemBean. Each row
 * carries the control, condition or format detail it renders, plus the values a user has picked: a
 * date string, options, resources, users or departments. getViewTypeByControlId turns a numeric
 * control id into one of the row view type codes.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.BaseLongIdNameListItemBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.ArrayList;
import java.util.List;

public class OfficeWorkflowAppCreateItemBean extends BaseListViewItemBean {
	/**
	 * Codes 4 to 12 are the only values getViewTypeByControlId returns; 13 and 14 below are never
	 * produced by it.
	 */
	public static final int VIEW_TYPE_INPUT_SINGLE = 4;
	public static final int VIEW_TYPE_INPUT_MULTI = 5;
	public static final int VIEW_TYPE_INPUT_NUMBER = 6;
	public static final int VIEW_TYPE_CHOOSE_SINGLE = 7;
	public static final int VIEW_TYPE_CHOOSE_MULTI = 8;
	public static final int VIEW_TYPE_SELECT_DATE = 9;
	public static final int VIEW_TYPE_SELECT_RES = 10;
	public static final int VIEW_TYPE_SELECT_USER = 11;
	public static final int VIEW_TYPE_SELECT_DEPARTMENT = 12;

	public static final int VIEW_TYPE_CONDITION = 13;
	public static final int VIEW_TYPE_PERSON = 14;

	public OfficeWorkflowControlBean control;
	public OfficeWorkflowConditionBean condition;
	public OfficeWorkflowConditionFormatDetailBean format_detail;

	/**
	 * None of these picked values is initialised here, so each starts null; selectDepartments is
	 * typed as List while the other collections are ArrayList.
	 */
	public String selectDate;
	public ArrayList<BaseLongIdNameListItemBean> selectOptions;
	public ArrayList<ResourceInfoBean> selectResources;
	public ArrayList<SelectedUserBean> selectUsers;
	public List<SchoolDepartmentBean> selectDepartments;

	// Maps a control id to its list view type; unknown ids fall back to single-line input.
	public static int getViewTypeByControlId(long controlId) {
		if (controlId == 1L) {
			return VIEW_TYPE_INPUT_SINGLE;
		} else if (controlId == 2L) {
			return VIEW_TYPE_INPUT_MULTI;
		} else if (controlId == 3L) {
			return VIEW_TYPE_INPUT_NUMBER;
		} else if (controlId == 4L) {
			return VIEW_TYPE_CHOOSE_SINGLE;
		} else if (controlId == 5L) {
			return VIEW_TYPE_CHOOSE_MULTI;
		} else if (controlId == 6L) {
			return VIEW_TYPE_SELECT_DATE;
		} else if (controlId == 7L) {
			return VIEW_TYPE_SELECT_RES;
		} else if (controlId == 8L) {
			return VIEW_TYPE_SELECT_USER;
		} else if (controlId == 9L) {
			return VIEW_TYPE_SELECT_DEPARTMENT;
		} else if (controlId == 16L) {
			return VIEW_TYPE_SELECT_USER;
		}
		// Reached by 0, 10 to 15, negative ids and ids above 16. For example, controlId 12 returns
		// VIEW_TYPE_INPUT_SINGLE, which is 4.
		return VIEW_TYPE_INPUT_SINGLE;
	}
}
