/*
 * Describes one school entry of the kind held in NearbyOrganizBean.data. It covers identifiers,
 * region ids, names, contact details, location, counts, timestamps and status. Almost every value
 * is kept as a String, even counts, flags and times; only longitude and latitude are floats. Each
 * field has a plain getter and setter with no conversion or validation. The class does not
 * override toString, so NearbyOrganizBean.toString shows these entries with Object's default
 * class-name-and-hash text.
 */
package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

public class NearbyOrganizInfoBean implements Serializable{

	/**
	 * Java serialization compares this value on read, so changing it makes instances serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8183243374671396254L;

	/**
	 * Ids are strings, so equality checks must use equals; for example "007" and "7" count as
	 * different ids here.
	 */
	private String id;	//校区ID
	private String admin_id;	//管理员用户ID
	private String node_id;	//工作组ID
	private String province_id;	//所在省份
	private String city_id;	//所在城市
	private String district_id;	//所在地区
	private String title;	//学校名称
	private String url;	//网址
	private String email;	//邮箱
	private String alias;	//别名
	private String homepage_url;	//首页地址
	private String master_name;	//校长姓名
	private String establish_time;	//建校时间(EOT)
	/**
	 * Held as one string; callers split it themselves, for example "1,2,3".split(",") gives three
	 * ids.
	 */
	private String stage_ids;	//学段ID列表(逗号分隔)
	private String type_id;	//学校类型
	private String location;	//校址
	/**
	 * Coordinates are floats with about seven significant digits, so a longitude like 116.3975
	 * keeps roughly four decimal places; both read 0 when unset.
	 */
	private float longitude; //经度
	private float latitude;  //纬度
	/**
	 * A string that is never computed from longitude and latitude in this class; it must be set on
	 * its own.
	 */
	private String distance;//距离
	private String address;	//通讯地址
	private String description;	//简介
	private String global_code;	//jsonkey: ‘global_code’,学校编码
	private String logo_url;	//LOGO地址
	private String logo_md;	//LOGO-MD5
	private String telephone;	//电话
	/**
	 * These counts are strings, so they must be parsed before arithmetic or numeric sorting;
	 * compared as text, "10" sorts before "9".
	 */
	private String agree_nr;	//赞成票数
	private String disagree_nr;	//反对票数
	private String follow_nr;	//粉丝数
	private String rank;	//学校排名
	private String node_src_id;	//工作组源ID
	/**
	 * Both timestamps stay as text, with no parsing or time zone conversion in this class.
	 */
	private String ctime;	//创建时间(UTC)
	private String mtime;	//更新时间(UTC)
	/**
	 * Compare as a string, for example "1".equals(getStatus()), since the field is not an int.
	 */
	private String status;	//状态:1为可用;0为删除
	private String course_count;	//课程数
	/**
	 * A string flag rather than a boolean, so callers decide which text counts as followed.
	 */
	private String is_follow;	//是否关注该学校


	public String getId() {
		return id;
	}

	public String getAdmin_id() {
		return admin_id;
	}

	public String getNode_id() {
		return node_id;
	}

	public String getProvince_id() {
		return province_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getEmail() {
		return email;
	}

	public String getAlias() {
		return alias;
	}

	public String getHomepage_url() {
		return homepage_url;
	}

	public String getMaster_name() {
		return master_name;
	}

	public String getEstablish_time() {
		return establish_time;
	}

	public String getStage_ids() {
		return stage_ids;
	}

	public String getType_id() {
		return type_id;
	}

	public String getLocation() {
		return location;
	}

	public float getLongitude() {
		return longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public String getDistance() {
		return distance;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

	public String getGlobal_code() {
		return global_code;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public String getLogo_md() {
		return logo_md;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getAgree_nr() {
		return agree_nr;
	}

	public String getDisagree_nr() {
		return disagree_nr;
	}

	public String getFollow_nr() {
		return follow_nr;
	}

	public String getRank() {
		return rank;
	}

	public String getNode_src_id() {
		return node_src_id;
	}

	public String getCtime() {
		return ctime;
	}

	public String getMtime() {
		return mtime;
	}

	public String getStatus() {
		return status;
	}

	public String getCourse_count() {
		return course_count;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}

	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setHomepage_url(String homepage_url) {
		this.homepage_url = homepage_url;
	}

	public void setMaster_name(String master_name) {
		this.master_name = master_name;
	}

	public void setEstablish_time(String establish_time) {
		this.establish_time = establish_time;
	}

	public void setStage_ids(String stage_ids) {
		this.stage_ids = stage_ids;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGlobal_code(String global_code) {
		this.global_code = global_code;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public void setLogo_md(String logo_md) {
		this.logo_md = logo_md;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setAgree_nr(String agree_nr) {
		this.agree_nr = agree_nr;
	}

	public void setDisagree_nr(String disagree_nr) {
		this.disagree_nr = disagree_nr;
	}

	public void setFollow_nr(String follow_nr) {
		this.follow_nr = follow_nr;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setNode_src_id(String node_src_id) {
		this.node_src_id = node_src_id;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCourse_count(String course_count) {
		this.course_count = course_count;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}
}
