/*
 * One visitor form question with its id, name, numeric type and requirement flags as raw longs,
 * plus the user's answer as a string.
 */
package com.prilemex.office.bean;

public class OfficeVisitorSelectionBean {
	public long id;
	public String name;
	public long stype;
	public long type;
	public long is_create_required;

	public long is_selection;

	public String user_answer;

	/**
	 * Prints is_create_required under the label is_necessary, so this string uses a different name
	 * from the field.
	 */
	@Override
	public String toString() {
		return "OfficeVisitorSelectionBean{" +
				"id=" + id +
				", name='" + name + '\'' +
				", stype=" + stype +
				", type=" + type +
				", is_necessary=" + is_create_required +
				", is_selection=" + is_selection +
				", user_answer='" + user_answer + '\'' +
				'}';
	}
}
