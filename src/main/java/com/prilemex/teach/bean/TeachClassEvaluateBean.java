/*
 * Holds one class growth evaluation: a user id, a preformatted time, an action type, a named
 * growth value with a description, attached resources, an info object, teaching info and a list of
 * users. Its private fields have paired getters and setters with no validation or derived values,
 * and toString prints every field, quoting the plain string ones.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.util.List;

/**
 * 班级成长评价类
 */
public class TeachClassEvaluateBean {
	private long                        id;
	private long                        user_id;
	/**
	 * Time is kept only as preformatted text; this class has no raw timestamp field to sort or
	 * compare by.
	 */
	private String                      format_ctime;
	/**
	 * No values are defined for this here; the class keeps whatever number is set.
	 */
	private long                        action_type;
	private String                      growth_name;
	/**
	 * A long here, while OrgTeachGrowthRankInfoBean keeps its growth_value as a String.
	 */
	private long                        growth_value;
	private String                      description;

	/**
	 * The list setters store the reference they are given and the getters return that same list,
	 * so changes made through one holder are seen by the others.
	 */
	private List<ResourceInfoNewTBean>  evaluate_resource;
	private TeachClassEvaluateInfoBean  info;
	private TeachTeachingInfo           teaching_info;
	/**
	 * A list of users beside a single user_id; nothing in this class links the two.
	 */
	private List<UserInfoBean>          user_info;

	public long getAction_type() {
		return action_type;
	}

	public String getDescription() {
		return description;
	}

	public List<ResourceInfoNewTBean> getEvaluate_resource() {
		return evaluate_resource;
	}

	public String getFormat_ctime() {
		return format_ctime;
	}

	public String getGrowth_name() {
		return growth_name;
	}

	public long getGrowth_value() {
		return growth_value;
	}

	public long getId() {
		return id;
	}

	public TeachClassEvaluateInfoBean getInfo() {
		return info;
	}

	public TeachTeachingInfo getTeaching_info() {
		return teaching_info;
	}

	public long getUser_id() {
		return user_id;
	}

	public List<UserInfoBean> getUser_info() {
		return user_info;
	}

	public void setAction_type(long action_type) {
		this.action_type = action_type;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEvaluate_resource(List<ResourceInfoNewTBean> evaluate_resource) {
		this.evaluate_resource = evaluate_resource;
	}

	public void setFormat_ctime(String format_ctime) {
		this.format_ctime = format_ctime;
	}

	public void setGrowth_name(String growth_name) {
		this.growth_name = growth_name;
	}

	public void setGrowth_value(long growth_value) {
		this.growth_value = growth_value;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInfo(TeachClassEvaluateInfoBean info) {
		this.info = info;
	}

	public void setTeaching_info(TeachTeachingInfo teaching_info) {
		this.teaching_info = teaching_info;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_info(List<UserInfoBean> user_info) {
		this.user_info = user_info;
	}

	@Override
	public String toString() {
		return "TeachClassEvaluateBean{" +
				"id=" + id +
				", user_id=" + user_id +
				", format_ctime='" + format_ctime + '\'' +
				", action_type=" + action_type +
				", growth_name='" + growth_name + '\'' +
				", growth_value=" + growth_value +
				", description='" + description + '\'' +
				", evaluate_resource=" + evaluate_resource +
				", info=" + info +
				", teaching_info=" + teaching_info +
				", user_info=" + user_info +
				'}';
	}
}
