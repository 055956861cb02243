/*
 * Holds one visitor message as public fields: its id and name, a ResourceSpecialBean, preformatted
 * time strings, the user and visitor names, the visit reason and msg_subtype as a raw long.
 * toString prints every field.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.ResourceSpecialBean;

public class OfficeVisitorMessageBean {
	public long id;
	public String name;
	public ResourceSpecialBean special;

	public String format_ctime;
	public String format_visitor_time;
	public String format_leave_time;

	public String user_name;
	public String visitor_user_name;
	public String visitor_reason;
	public long msg_subtype;

	@Override
	public String toString() {
		return "OfficeVisitorMessageBean{" +
				"id=" + id +
				", name='" + name + '\'' +
				", special=" + special +
				", format_ctime='" + format_ctime + '\'' +
				", format_visitor_time='" + format_visitor_time + '\'' +
				", format_leave_time='" + format_leave_time + '\'' +
				", user_name='" + user_name + '\'' +
				", visitor_user_name='" + visitor_user_name + '\'' +
				", visitor_reason='" + visitor_reason + '\'' +
				", msg_subtype=" + msg_subtype +
				'}';
	}
}
