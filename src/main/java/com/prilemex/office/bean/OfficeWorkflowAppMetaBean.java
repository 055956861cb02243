/*
 * Holds a workflow app's metadata as public fields. These are ids, name, description, review
 * settings and flags as raw longs, status, and logo and QR code URLs. type_name is a string kept
 * beside the numeric type. toString prints all 14 fields.
 */
package com.prilemex.office.bean;

public class OfficeWorkflowAppMetaBean {
	public long id;
	public long eagle_app_id;
	public String name;
	public long type;
	public String description;
	public long drop_review;
	public String review_description;
	public long is_review_opinion;
	public long is_manage_workflow;
	public long user_id;
	public long status;
	public String logo_url;
	public String qrcode_url;

	public String type_name;

	@Override
	public String toString() {
		return "OfficeWorkflowAppMetaBean{" +
				"id=" + id +
				", eagle_app_id=" + eagle_app_id +
				", name='" + name + '\'' +
				", type=" + type +
				", description='" + description + '\'' +
				", drop_review=" + drop_review +
				", review_description='" + review_description + '\'' +
				", is_review_opinion=" + is_review_opinion +
				", is_manage_workflow=" + is_manage_workflow +
				", user_id=" + user_id +
				", status=" + status +
				", logo_url='" + logo_url + '\'' +
				", qrcode_url='" + qrcode_url + '\'' +
				", type_name='" + type_name + '\'' +
				'}';
	}
}
