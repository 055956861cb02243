/*
 * Holds one courseware item as an element of CourseWareRetBean's data list. Each accessor only
 * reads or writes its field, with no validation or conversion. The only nested object is special,
 * which carries the media details. toString builds a one-line debug view and calls special's own
 * toString for the nested part.
 */
package com.prilemex.task.bean;

import com.ixmeno.attach.bean.UserInfoBean;

/**
 * Courseware record built from a response. It is neither Serializable nor Parcelable, so it cannot
 * be put into an Intent as it stands, although its nested special bean is Serializable. Counts,
 * price and avg_mark are strings that callers must parse. The user field is the
 * com.ixmeno.attach UserInfoBean.
 */
public class CourseWareInfoBean {
	private String id;
	private String name;
	private String type_id;
	private String suffix;
	/**
	 * access_method is kept as an opaque string. No code here interprets it.
	 */
	private String access_method;
	private String url;
	private String down_price;
	private String down_nr;
	private String play_nr;
	private String description;
	/**
	 * This may be null when the response has no media details. Callers should check it before
	 * reading rates or sizes from it.
	 */
	private CourseWareSpecialBean special;
	private String ctime;
	private String format_ctime;
	private String avg_mark;
	private String subject_name;
	private String grade_name;

	private String access_nr;
	/**
	 * url, format_url and detail_url are three independent strings. Nothing here derives one from
	 * another, so each must be set separately.
	 */
	private String format_url;
	private String detail_url;

	/**
	 * This is the com.ixmeno.attach UserInfoBean, so it cannot be assigned from
	 * CourseBean.getShare_user, which returns the com.base.library type.
	 */
	private UserInfoBean user;

	public String getAccess_method() {
		return access_method;
	}

	public String getAccess_nr() {
		return access_nr;
	}

	public String getAvg_mark() {
		return avg_mark;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDescription() {
		return description;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getDown_nr() {
		return down_nr;
	}

	public String getDown_price() {
		return down_price;
	}

	public String getFormat_ctime() {
		return format_ctime;
	}

	public String getFormat_url() {
		return format_url;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPlay_nr() {
		return play_nr;
	}

	public CourseWareSpecialBean getSpecial() {
		return special;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getType_id() {
		return type_id;
	}

	public String getUrl() {
		return url;
	}

	public UserInfoBean getUser() {
		return user;
	}

	public void setAccess_method(String access_method) {
		this.access_method = access_method;
	}

	public void setAccess_nr(String access_nr) {
		this.access_nr = access_nr;
	}

	public void setAvg_mark(String avg_mark) {
		this.avg_mark = avg_mark;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public void setDown_nr(String down_nr) {
		this.down_nr = down_nr;
	}

	public void setDown_price(String down_price) {
		this.down_price = down_price;
	}

	public void setFormat_ctime(String format_ctime) {
		this.format_ctime = format_ctime;
	}

	public void setFormat_url(String format_url) {
		this.format_url = format_url;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlay_nr(String play_nr) {
		this.play_nr = play_nr;
	}

	public void setSpecial(CourseWareSpecialBean special) {
		this.special = special;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(UserInfoBean user) {
		this.user = user;
	}

	/**
	 * user is left out. special is added through string concatenation, so a null special prints as
	 * "null" instead of throwing.
	 */
	@Override
	public String toString() {
		return "CourseWareInfoBean{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", type_id='" + type_id + '\'' + ", suffix='" + suffix + '\'' + ", access_method='" + access_method + '\'' + ", url='" + url + '\'' + ", down_price='" + down_price + '\'' + ", down_nr='" + down_nr + '\'' + ", play_nr='" + play_nr + '\'' + ", description='" + description + '\'' + ", special=" + special + ", ctime='" + ctime + '\'' + ", format_ctime='" + format_ctime + '\'' + ", avg_mark='" + avg_mark + '\'' + ", subject_name='" + subject_name + '\'' + ", grade_name='" + grade_name + '\'' + ", access_nr='" + access_nr + '\'' + ", format_url='" + format_url + '\'' + ", detail_url='" + detail_url + '\'' + '}';
	}
}
