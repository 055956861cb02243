/*
 * Holds a QR code's url, name, download_url and format_url as public strings, and toString prints
 * all four.
 */
package com.prilemex.office.bean;

public class OfficeVisitorQrcodeBean {
	public String url;
	public String name;
	public String download_url;

	public String format_url;

	@Override
	public String toString() {
		return "OfficeVisitorQrcodeBean{" +
				"url='" + url + '\'' +
				", name='" + name + '\'' +
				", download_url='" + download_url + '\'' +
				", format_url='" + format_url + '\'' +
				'}';
	}
}
