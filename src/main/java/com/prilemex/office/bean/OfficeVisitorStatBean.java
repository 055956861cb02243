/*
 * Holds four visitor counts as strings, for applications, breakfast, lunch and parking, so
 * arithmetic on them needs parsing first.
 */
package com.prilemex.office.bean;

public class OfficeVisitorStatBean {
	public String apply_count;
	public String breakfast_count;
	public String lunch_count;
	public String park_count;

	@Override
	public String toString() {
		return "OfficeVisitorStatBean{" +
				"apply_count='" + apply_count + '\'' +
				", breakfast_count='" + breakfast_count + '\'' +
				", lunch_count='" + lunch_count + '\'' +
				", park_count='" + park_count + '\'' +
				'}';
	}
}
