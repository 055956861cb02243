/*
 * Row model for visitor list screens that extends BaseListViewItemBean. It inherits viewType,
 * title, content, hint and the selection flags, and adds whichever user, selection, application or
 * stat payload a row needs. Its VIEW_TYPE constants are the codes placed in the inherited viewType
 * field.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.UserInfoBean;

public class OfficeVisitorItemBean extends BaseListViewItemBean {
	/**
	 * Row view type codes run from 4 through 14 with no gaps, and each value is distinct.
	 */
	public static final int VIEW_TYPE_HINT = 4;
	public static final int VIEW_TYPE_HINT_WITH_OPTION = 5;
	public static final int VIEW_TYPE_TITLE_CONTENT = 6;
	public static final int VIEW_TYPE_SELECT_DATE = 7;
	public static final int VIEW_TYPE_ADMIN_USER = 8;
	public static final int VIEW_TYPE_SELECT_SELECTION = 9;
	public static final int VIEW_TYPE_SHOW_QRCODE = 10;
	public static final int VIEW_TYPE_STAT = 11;
	public static final int VIEW_TYPE_LOOK_DETAIL = 12;
	public static final int VIEW_TYPE_PROGRESS = 13;
	public static final int VIEW_TYPE_SPACE_6 = 14;

	public UserInfoBean userInfo;
	public OfficeVisitorSelectionBean selection;
	public OfficeVisitorApplyBean apply;
	public OfficeVisitorStatBean stat;

	public int tag;

	/**
	 * Does not print tag, so tag never appears in this string.
	 */
	@Override
	public String toString() {
		return "OfficeVisitorItemBean{" +
				"userInfo=" + userInfo +
				", selection=" + selection +
				", apply=" + apply +
				", stat=" + stat +
				", viewType=" + viewType +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", hint='" + hint + '\'' +
				", enableSelect=" + enableSelect +
				", isSelect=" + isSelect +
				'}';
	}
}
