/*
 * Holds one task record as a serializable set of string identifiers, names and timestamps, three
 * int counters and a list of Resource entries. Each field is read and written through its getter
 * and setter with no checks or conversions, so the record keeps whatever a caller supplies. The
 * one piece of logic is in the resource list getter, which creates an empty list on first read so
 * callers can add items without a null check.
 */
package com.prilemex.task.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance also writes its resource list, and that
 * succeeds only when each Resource in the list is serializable too.
 */
public class TaskInfo implements Serializable{

	private String name;
	private String id;
	private String description;
	private String url;
	private String auth_id;
	private String user_id;
	
	private String category_id; // 知识树类别 ID
	
	private String class_id; // 班级 ID
	private String school_id; // 学校 ID
	private String subject_id;
	private String course_id;
	private String grade_id;
	private String stage_id;
	private String version;
	
	/**
	 * obj_type_id, status and share_count are primitives, so a record that never had them set
	 * reports 0 rather than null.
	 */
	private int obj_type_id; 
	private int status; 
	private int share_count;// 对象被分享次数
	
	private String publish_status;
	/**
	 * ctime and mtime sit beside format_ctime and format_mtime below, but nothing here derives one
	 * pair from the other. Whoever fills the record must set both pairs if both are read.
	 */
	private String ctime;
	private String mtime;
	
	private String subject_name;// 学科名
	private String stage_name;
	private String format_ctime;// 格式化ctime
	private String format_mtime;// 格式化mtime
	
	/**
	 * May be null until the getter first runs, or after setResource_list(null), so read it through
	 * getResource_list rather than the field.
	 */
	private List<Resource> resource_list;
	
	private String course_name;
	
	private String grade_name;
	
	private String face;
	
	private String weike_nr;
	
	private String visitor_nr;
	
	private String webapp_url;
	
	/**
	 * Returns the stored list, creating and keeping an empty ArrayList when the field is null.
	 * Repeated calls on a fresh object therefore return the same list, and items added to it stay
	 * in the record. After setResource_list(null), the next call creates a new empty list again.
	 */
	public List<Resource> getResource_list() {
		if(resource_list == null)
			resource_list = new ArrayList<Resource>();
		return resource_list;
	}
	public TaskInfo() {
	}
	public String getAuth_id() {
		return auth_id;
	}
	public String getCategory_id() {
		return category_id;
	}
	public String getClass_id() {
		return class_id;
	}
	public String getCourse_id() {
		return course_id;
	}
	public String getCourse_name() {
		return course_name;
	}
	public String getCtime() {
		return ctime;
	}
	public String getDescription() {
		return description;
	}
	public String getFace() {
		return face;
	}
	public String getFormat_ctime() {
		return format_ctime;
	}
	public String getFormat_mtime() {
		return format_mtime;
	}
	public String getGrade_id() {
		return grade_id;
	}
	public String getGrade_name() {
		return grade_name;
	}
	public String getId() {
		return id;
	}
	public String getMtime() {
		return mtime;
	}
	public String getName() {
		return name;
	}
	public int getObj_type_id() {
		return obj_type_id;
	}
	public String getPublish_status() {
		return publish_status;
	}
	public String getSchool_id() {
		return school_id;
	}

	public int getShare_count() {
		return share_count;
	}

	public String getStage_id() {
		return stage_id;
	}
	public String getStage_name() {
		return stage_name;
	}
	public int getStatus() {
		return status;
	}
	public String getSubject_id() {
		return subject_id;
	}
	public String getSubject_name() {
		return subject_name;
	}
	public String getUrl() {
		return url;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getVersion() {
		return version;
	}
	public String getVisitor_nr() {
		return visitor_nr;
	}
	public String getWebapp_url() {
		return webapp_url;
	}
	public String getWeike_nr() {
		return weike_nr;
	}
	public void setAuth_id(String auth_id) {
		this.auth_id = auth_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}	
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setFormat_ctime(String format_ctime) {
		this.format_ctime = format_ctime;
	}
	public void setFormat_mtime(String format_mtime) {
		this.format_mtime = format_mtime;
	}
	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}
	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setObj_type_id(int obj_type_id) {
		this.obj_type_id = obj_type_id;
	}
	public void setPublish_status(String publish_status) {
		this.publish_status = publish_status;
	}
	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to that list
	 * show up in this record. Passing null is accepted, and the getter replaces it with an empty
	 * list on the next read.
	 */
	public void setResource_list(List<Resource> resource_list) {
		this.resource_list = resource_list;
	}
	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}
	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}
	public void setStage_id(String stage_id) {
		this.stage_id = stage_id;
	}
	public void setStage_name(String stage_name) {
		this.stage_name = stage_name;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}
	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVisitor_nr(String visitor_nr) {
		this.visitor_nr = visitor_nr;
	}
	public void setWebapp_url(String webapp_url) {
		this.webapp_url = webapp_url;
	}
	public void setWeike_nr(String weike_nr) {
		this.weike_nr = weike_nr;
	}
}
