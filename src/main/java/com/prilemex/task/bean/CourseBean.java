/*
 * Serializable data holder for one course as returned by a server: Gson binds most JSON keys
 * straight onto the identically named fields, and the getters and setters only read and write
 * them. Nearly every value is a String, even ids and counts, so callers parse numbers themselves.
 * The one computed behaviour is in getTask, which makes the task list non-null on first read. The
 * nested share_user and task values travel with the course whenever an instance is serialized.
 */
package com.prilemex.task.bean;

import com.base.library.bean.UserInfoBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets a whole course, including its nested user and task list, be
 * written with Java serialization. That only succeeds if those nested objects are serializable
 * too.
 */
public class CourseBean implements Serializable {
	private String id;
	private String domain;
	private String name;
	private String face;
	private String url;
	private String webapp_url;
	/**
	 * "abstract" is a Java keyword and cannot be a field name, so this annotation binds that JSON
	 * key to abstractX. Renaming the field is harmless, but changing the annotation value breaks
	 * the binding.
	 */
	@SerializedName("abstract")
	private String abstractX;
	private String price;
	private String subject_id;
	private String grade_id;
	private String version_id;
	private String version;
	private String score;
	private String weike_nr;
	private String visitor_nr;
	private String star;
	private String grade;
	private String subject;
	private String stage;
	private String stage_id;
	private String project_id;
	private String auth_status;
	private String auth_id;
	private String category_id;
	private String ctime;
	private String mtime;
	private String user_id;
	private String format_ctime;
	private String format_mtime;
	private String status;
	private String type_id;
	/**
	 * This is the only primitive field, so it reads as 0 rather than null when the key is missing
	 * from the JSON.
	 */
	private int obj_type_id;
	private String face_md;
	private String tag;
	private String flag;
	private String textbook_id;
	private String school_id;
	private String class_id;
	private String node_id;
	private String node_src_id;
	private String elite_flag;
	/**
	 * Its type is the com.base.library UserInfoBean, which differs from the com.ixmeno.attach
	 * UserInfoBean used by the other course beans in this package.
	 */
	private UserInfoBean share_user;
	/**
	 * This may be null after deserialization if the JSON had no task key. Read it through getTask,
	 * which replaces null with an empty list.
	 */
	private List<TaskInfo> task;

	/**
	 * The empty list is created lazily and stored in the field, so later calls return the same
	 * instance. Items a caller adds to the returned list stay on the course. For example, if task
	 * is null, getTask().add(t) leaves task holding [t].
	 */
	public List<TaskInfo> getTask() {
		if (task == null)
			task = new ArrayList<>();
		return task;
	}

	public String getAbstractX() {
		return abstractX;
	}

	public String getAuth_id() {
		return auth_id;
	}

	public String getAuth_status() {
		return auth_status;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDomain() {
		return domain;
	}

	public String getElite_flag() {
		return elite_flag;
	}

	public String getFace() {
		return face;
	}

	public String getFace_md() {
		return face_md;
	}

	public String getFlag() {
		return flag;
	}

	public String getFormat_ctime() {
		return format_ctime;
	}

	public String getFormat_mtime() {
		return format_mtime;
	}

	public String getGrade() {
		return grade;
	}

	public String getGrade_id() {
		return grade_id;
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

	public String getNode_id() {
		return node_id;
	}

	public String getNode_src_id() {
		return node_src_id;
	}

	public int getObj_type_id() {
		return obj_type_id;
	}

	public String getPrice() {
		return price;
	}

	public String getProject_id() {
		return project_id;
	}

	public String getSchool_id() {
		return school_id;
	}

	public String getScore() {
		return score;
	}

	public UserInfoBean getShare_user() {
		return share_user;
	}

	public String getStage() {
		return stage;
	}

	public String getStage_id() {
		return stage_id;
	}

	public String getStar() {
		return star;
	}

	public String getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public String getTag() {
		return tag;
	}

	public String getTextbook_id() {
		return textbook_id;
	}

	public String getType_id() {
		return type_id;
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

	public String getVersion_id() {
		return version_id;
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

	public void setAbstractX(String abstractX) {
		this.abstractX = abstractX;
	}

	public void setAuth_id(String auth_id) {
		this.auth_id = auth_id;
	}

	public void setAuth_status(String auth_status) {
		this.auth_status = auth_status;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setElite_flag(String elite_flag) {
		this.elite_flag = elite_flag;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setFace_md(String face_md) {
		this.face_md = face_md;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFormat_ctime(String format_ctime) {
		this.format_ctime = format_ctime;
	}

	public void setFormat_mtime(String format_mtime) {
		this.format_mtime = format_mtime;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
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

	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}

	public void setNode_src_id(String node_src_id) {
		this.node_src_id = node_src_id;
	}

	public void setObj_type_id(int obj_type_id) {
		this.obj_type_id = obj_type_id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setShare_user(UserInfoBean share_user) {
		this.share_user = share_user;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setStage_id(String stage_id) {
		this.stage_id = stage_id;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * This accepts null. A later getTask call then swaps the null for a new empty list instead of
	 * returning null.
	 */
	public void setTask(List<TaskInfo> task) {
		this.task = task;
	}

	public void setTextbook_id(String textbook_id) {
		this.textbook_id = textbook_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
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

	public void setVersion_id(String version_id) {
		this.version_id = version_id;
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
