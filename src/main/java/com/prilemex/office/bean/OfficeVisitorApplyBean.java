/*
 * Holds one visitor application as public fields that callers read and write directly, with no
 * getters, setters or checks. Raw long values for ids, times, status and flags sit beside strings
 * already formatted for display. It also holds the applicant's UserInfoBean, the answers as
 * OfficeVisitorSelectionBean entries and a list of VisitorActionBean name and time pairs.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class OfficeVisitorApplyBean {
	public long id;
	public long visitor_user_id;
	public long visitor_time;
	public long leave_time;
	public String reason;
	public long user_id;
	public long status;
	public long is_hide_qrcode;
	public String format_ctime;
	public String format_mtime;

	public String format_visitor_time;
	public String format_leave_time;
	public String qrcode_url;

	public String user_name;
	public List<VisitorActionBean> visitor_actions;
	public List<OfficeVisitorSelectionBean> user_answer;
	public long button;

	public UserInfoBean visitor_user_data;

	public String visit_type_name;
	public String leave_type_name;

	/**
	 * Leaves out format_mtime, visitor_actions, visit_type_name and leave_type_name, so those
	 * values never appear in this string.
	 */
	@Override
	public String toString() {
		return "OfficeVisitorApplyBean{" +
				"id=" + id +
				", visitor_user_id=" + visitor_user_id +
				", visitor_time=" + visitor_time +
				", leave_time=" + leave_time +
				", reason='" + reason + '\'' +
				", user_id=" + user_id +
				", status=" + status +
				", is_hide_qrcode=" + is_hide_qrcode +
				", format_ctime='" + format_ctime + '\'' +
				", format_visitor_time='" + format_visitor_time + '\'' +
				", format_leave_time='" + format_leave_time + '\'' +
				", qrcode_url='" + qrcode_url + '\'' +
				", user_name='" + user_name + '\'' +
				", user_answer=" + user_answer +
				", button=" + button +
				", visitor_user_data=" + visitor_user_data +
				'}';
	}

	/**
	 * Name and time pair, both plain strings; unlike the outer class it keeps its fields private
	 * behind getters and setters.
	 */
	public static class VisitorActionBean {
		private String name;
		private String time;

		public String getName() {
			return name;
		}

		public String getTime() {
			return time;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
