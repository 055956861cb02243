/*
 * Carries the values for a scheme action. The ACTION_SCHEME_* constants are the action codes, and
 * the many optional fields hold the ids, URL, coordinates, text and resource values an action may
 * need. Every field is a plain mutable property with a getter and a setter. Gson fills the bean
 * using each field name as its JSON key, except isAttention, which reads is_follow. Nothing here
 * ties a field to a particular action code, so the producer decides which fields are set, and the
 * others keep null or 0.
 */
package com.prilemex.openim.huanxin.bean;

import com.google.gson.annotations.SerializedName;

public class SchemeParamsBean extends AbstractSchemeBean {

	/**
	 * 课程收藏
	 */
	public static final int ACTION_SCHEME_COURSE = 1;
	/**
	 * 主题收藏
	 */
	public static final int ACTION_SCHEME_THEME = 2;
	/**
	 * WebView显示界面
	 */
	public final static int ACTION_SCHEME_WEBPAGE_SHOW = 0;
	/**
	 * 周围的机构
	 */
	public final static int ACTION_SCHEME_NEARBY_ORG = 4;

	/**
	 * 周围的课程
	 */
	public final static int ACTION_SCHEME_NEARBY_COURSE = 5;

	/**
	 * 机构详情页面
	 */
	public final static int ACTION_SCHEME_ORG_DETAIL = 6;

	/**
	 * 课程详情页面
	 */
	public final static int ACTION_SCHEME_COURSE_DETAIL = 7;
	/**
	 * 课程点评页面
	 */
	public final static int ACTION_SCHEME_COURSE_APPRAISE = 8;
	/**
	 * 课程地址页面
	 */
	public final static int ACTION_SCHEME_COURSE_COURSE_ADDRESS = 9;
	/**
	 * 展示班级详情学员
	 */
	public final static int ACTION_SCHEME_CLASSDETAIL_ACCOUNT = 10;
	/**
	 * 待布置的作业
	 */
	public final static int ACTION_SHCEME_TASK_11 = 11;
	/**
	 * 批改作业
	 */
	public final static int ACTION_SCHEME_TEACHER_SUBMIT_TASK = 12;
	/**
	 * 签到的模块
	 */
	public final static int ACTION_SCHEME_TEACHER_SIGN = 13;
	/**
	 * 学校通知
	 */
	public final static int ACTION_SCHEME_TEACHER_NOTICE = 14;

	/**
	 * Stream version used by Java serialization when the class hierarchy is serializable. Changing
	 * it makes instances serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4757010951137617842L;

	/**
	 * course_id and school_id each have two getters that return the same field
	 * (getCourseId/getCourse_id and getSchoolId/getSchool_id) but only one setter, so renaming a
	 * field means updating both getters.
	 */
	private String course_id;
	private String school_id;

	/**
	 * type_id (int, key type_id) and typeId (String, key typeId) are separate fields filled from
	 * different JSON keys, and setting one never changes the other.
	 */
	private int type_id;
	private String url;
	/**
	 * Gson reads and writes this field under the key is_follow instead of its field name, while
	 * the Java accessors keep the name isAttention.
	 */
	@SerializedName(value = "is_follow")
	private int isAttention;

	/**
	 * Coordinates are floats, so parsed values keep only about seven significant digits; for
	 * example, 116.397128 is held as roughly 116.39713.
	 */
	private float longitude;
	private float latitude;

	private String name;

	private String address;
	private String class_id;
	private String group_id;
	private String group_type;
	private int id;
	private String typeId;
	private String task_id;
	private String act;

	/**
	 * Numeric fields such as self_flag stay 0 when the JSON has no matching key, so an explicit 0
	 * cannot be told apart from a missing key.
	 */
	private int self_flag;
	private String question_id;
	/**
	 * mark_at and format_mark_at are independent strings, each read from its own key; nothing here
	 * derives one from the other.
	 */
	private String mark_at;
	private String format_mark_at;

	/**
	 * 标示通知url的属性
	 * <p>
	 * 1. 学校通知 2. 班级通知
	 */
	private String mod;

	/*
	 * 动态评论回复相关
	 */
	private int target_type;
	/**
	 * target_type is an int, but target_id, comment_id and user_id are Strings, so these ids are
	 * compared as text, not as numbers.
	 */
	private String target_id;
	private String comment_id;
	private String user_id;
	private String user_homepage_url;

	/**
	 * 录音资源的URl
	 */
	private String resource_url;
	/**
	 * 录音的类型
	 */
	private int enterType;
	/**
	 * 录音的标题
	 */
	private String title;

	/**
	 * 题目的id
	 */
	private String answer_id;
	private int acception;
	private int album_id;
	private String content;
	/**
	 * 题目所在的套卷id
	 */
	private int lesson_id;
	/***
	 * 这个是学生圈子那边图片评论时所要用到的父address资源id<br>
	 * 即相片专辑的id
	 */
	private int resource_id;
	/**
	 * 资源集合id
	 */
	private String resource_ids;
	/**
	 * 预览或者评论时候用到的相片资源类型
	 */
	private int resource_type;
	
	public int getIsAttention() {
		return isAttention;
	}
	
	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}
	
	public int getAcception() {
		return acception;
	}

	public String getAct() {
		return act;
	}

	public String getAddress() {
		return address;
	}

	public int getAlbum_id() {
		return album_id;
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getContent() {
		return content;
	}

	public String getCourseId() {
		return course_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public int getEnterType() {
		return enterType;
	}

	public String getFormat_mark_at() {
		return format_mark_at;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_type() {
		return group_type;
	}

	public int getId() {
		return id;
	}

	public float getLatitude() {
		return latitude;
	}

	public int getLesson_id() {
		return lesson_id;
	}

	public float getLongitude() {
		return longitude;
	}

	public String getMark_at() {
		return mark_at;
	}

	public String getMod() {
		return mod;
	}

	public String getName() {
		return name;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public int getResource_id() {
		return resource_id;
	}

	public String getResource_ids() {
		return resource_ids;
	}

	public int getResource_type() {
		return resource_type;
	}

	public String getResource_url() {
		return resource_url;
	}

	public String getSchoolId() {
		return school_id;
	}

	public String getSchool_id() {
		return school_id;
	}

	public int getSelf_flag() {
		return self_flag;
	}

	public String getTarget_id() {
		return target_id;
	}

	public int getTarget_type() {
		return target_type;
	}

	public String getTask_id() {
		return task_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTypeId() {
		return typeId;
	}

	public int getType_id() {
		return type_id;
	}

	public String getUrl() {
		return url;
	}

	public String getUser_homepage_url() {
		return user_homepage_url;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAcception(int acception) {
		this.acception = acception;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlbum_id(int album_id) {
		this.album_id = album_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public void setEnterType(int enterType) {
		this.enterType = enterType;
	}

	public void setFormat_mark_at(String format_mark_at) {
		this.format_mark_at = format_mark_at;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setGroup_type(String group_type) {
		this.group_type = group_type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLesson_id(int lesson_id) {
		this.lesson_id = lesson_id;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setMark_at(String mark_at) {
		this.mark_at = mark_at;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public void setResource_id(int resource_id) {
		this.resource_id = resource_id;
	}

	public void setResource_ids(String resource_ids) {
		this.resource_ids = resource_ids;
	}

	public void setResource_type(int resource_type) {
		this.resource_type = resource_type;
	}

	public void setResource_url(String resource_url) {
		this.resource_url = resource_url;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public void setSelf_flag(int self_flag) {
		this.self_flag = self_flag;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public void setTarget_type(int target_type) {
		this.target_type = target_type;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser_homepage_url(String user_homepage_url) {
		this.user_homepage_url = user_homepage_url;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Prints only part of the state. id, typeId, enterType, content, and the answer, acception,
	 * album, lesson and resource fields do not appear. String fields are wrapped in quotes even
	 * when null, e.g. course_id='null'.
	 */
	@Override
	public String toString() {
		return "SchemeParamsBean{" + "course_id='" + course_id + '\'' + ", school_id='" + school_id + '\'' + ", url='"
				+ url + '\'' + ", isAttention=" + isAttention + ", type_id=" + type_id + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", name='" + name + '\'' + ", address='" + address + '\'' + ", class_id='"
				+ class_id + '\'' + ", group_id='" + group_id + '\'' + ", group_type='" + group_type + '\''
				+ ", task_id='" + task_id + '\'' + ", title='" + title + '\'' + ", self_flag=" + self_flag
				+ ", question_id='" + question_id + '\'' + ", mark_at='" + mark_at + '\'' + ", format_mark_at='"
				+ format_mark_at + '\'' + ", target_type=" + target_type + ", target_id='" + target_id + '\''
				+ ", comment_id='" + comment_id + '\'' + ", user_id='" + user_id + '\'' + ", user_homepage_url='"
				+ user_homepage_url + '\'' + ", mod='" + mod + '\'' + ", act='" + act + '\'' + '}';
	}
}
