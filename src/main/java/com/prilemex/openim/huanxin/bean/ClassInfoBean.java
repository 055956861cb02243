/*
 * Holds a class group's details as thirteen String fields with plain getters and setters. It does
 * not extend AbstractBaseBean, so it carries no error code or message, and toString prints every
 * field in declaration order.
 */
package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

public class ClassInfoBean implements Serializable{
	//班群主要信息
	private String  id;
	private String  name;
	private String  type;
	private String description;
	private String  create_time;
	private String  tag;
	
	private String logo;
	/**
	 * Kept as a String, so counting or sorting by member number needs parsing first; compared as
	 * text, "12" comes before "9".
	 */
	private String memberCount;
	/**
	 * Stored as a plain String, unlike GroupBaseBean, which holds the owner as a UserInfoBean plus
	 * an int owner_id.
	 */
	private String owner;//群主
	
	/**
	 * The school, class and stage ids are all Strings, and each stays null until its setter is
	 * called.
	 */
	private String school_id;
	private String class_id;
	private String stage_id;
	private String stage;
	
	
	public String getClass_id() {
		return class_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getDescription() {
		return description;
	}
	public String getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public String getMemberCount() {
		return memberCount;
	}
	public String getName() {
		return name;
	}
	public String getOwner() {
		return owner;
	}
	public String getSchool_id() {
		return school_id;
	}
	public String getStage() {
		return stage;
	}
	public String getStage_id() {
		return stage_id;
	}
	public String getTag() {
		return tag;
	}
	public String getType() {
		return type;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}
	public void setStage(String stage) {
		this.stage = stage;
	}
	public void setStage_id(String stage_id) {
		this.stage_id = stage_id;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		// Null fields print as "null" through string concatenation rather than throwing.
		return "ClassInfoBean [id=" + id + ", name=" + name + ", type=" + type
				+ ", description=" + description + ", create_time="
				+ create_time + ", tag=" + tag + ", logo=" + logo
				+ ", memberCount=" + memberCount + ", owner=" + owner
				+ ", school_id=" + school_id + ", class_id=" + class_id
				+ ", stage_id=" + stage_id + ", stage=" + stage + "]";
	}
	
	
}
