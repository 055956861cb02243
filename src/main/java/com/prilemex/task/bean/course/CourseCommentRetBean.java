/*
 * Holds a response whose data is a list of comment records; each record may hold its own floor
 * list of the same type, so replies nest to any depth. Most values, including ids and counts, are
 * Strings, while is_support and self are ints and the two users are UserInfoBean objects.
 * Accessors store and return references directly, and the toString methods recurse through floor
 * and into both users.
 */
package com.prilemex.task.bean.course;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 评论 ： 数据 bean 对象
 */
public class CourseCommentRetBean extends AbstractBaseBean{
	/**
	 * Null until setData runs; getData then returns null rather than an empty list.
	 */
	private List<CourseCommentInfoBean> data;

	public List<CourseCommentInfoBean> getData() {
		return data;
	}

	public void setData(List<CourseCommentInfoBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CourseCommentRetBean{" +
				"data=" + data +
				'}';
	}

	//评论的基本信息
	public static class CourseCommentInfoBean {
		/**
		 * All the ids here are Strings, so compare them with equals; an unset one reads as null.
		 */
		private String id;
		private String auth_id;
		private String user_id;
		private String class_id;
		private String school_id;
		private String type;//评论类型：1课步 2课程 3套餐
		private String target_id;//评论对象ID
		private String target_user_id;//评论对象用户ID
		private String parent_id;//回复上一级评论ID
		private String parent_user_id;//上级用户ID
		/**
		 * agree_nr and disagree_nr are text; changing a count means parsing, adjusting and writing
		 * the String back through the setter.
		 */
		private String agree_nr;//点赞数量
		private String disagree_nr;//不赞同数量
		private String star;//评论分值
		private String at_ids;//@的用户ID(多个逗号分隔)
		private String content;//评论内容
		private String ctime;
		private String status;//评论状态 1正常 3屏蔽
		private String format_ctime;
		/**
		 * is_support and self are primitives, so a record where they were never set reads as 0 for
		 * both, a value the existing comments already give a meaning to.
		 */
		private int is_support;// 当前登陆的用户是否点赞：0 不赞同，1赞同
		private int self;// 0别人 1自己的评论
		// 楼中楼回复
		private List<CourseCommentInfoBean> floor;
		private UserInfoBean puser;// 父级用户
		private UserInfoBean user;// 当前评论/回复的用户

		public String getAgree_nr() {
			return agree_nr;
		}

		public String getAt_ids() {
			return at_ids;
		}

		public String getAuth_id() {
			return auth_id;
		}

		public String getClass_id() {
			return class_id;
		}

		public String getContent() {
			return content;
		}

		public String getCtime() {
			return ctime;
		}

		public String getDisagree_nr() {
			return disagree_nr;
		}

		/**
		 * Returns the stored reply list itself, possibly null; items are the same type, so each
		 * reply can carry its own floor.
		 */
		public List<CourseCommentInfoBean> getFloor() {
			return floor;
		}

		public String getFormat_ctime() {
			return format_ctime;
		}

		public String getId() {
			return id;
		}

		public int getIs_support() {
			return is_support;
		}

		public String getParent_id() {
			return parent_id;
		}

		public String getParent_user_id() {
			return parent_user_id;
		}

		/**
		 * puser and user are returned as stored and are null until their setters run.
		 */
		public UserInfoBean getPuser() {
			return puser;
		}

		public String getSchool_id() {
			return school_id;
		}

		public int getSelf() {
			return self;
		}

		public String getStar() {
			return star;
		}

		public String getStatus() {
			return status;
		}

		public String getTarget_id() {
			return target_id;
		}

		public String getTarget_user_id() {
			return target_user_id;
		}

		public String getType() {
			return type;
		}

		public UserInfoBean getUser() {
			return user;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setAgree_nr(String agree_nr) {
			this.agree_nr = agree_nr;
		}

		public void setAt_ids(String at_ids) {
			this.at_ids = at_ids;
		}

		public void setAuth_id(String auth_id) {
			this.auth_id = auth_id;
		}

		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public void setDisagree_nr(String disagree_nr) {
			this.disagree_nr = disagree_nr;
		}

		/**
		 * Stores the list by reference; the floor tree must not contain this record, or toString
		 * would recurse until the stack overflows.
		 */
		public void setFloor(List<CourseCommentInfoBean> floor) {
			this.floor = floor;
		}

		public void setFormat_ctime(String format_ctime) {
			this.format_ctime = format_ctime;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIs_support(int is_support) {
			this.is_support = is_support;
		}

		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}

		public void setParent_user_id(String parent_user_id) {
			this.parent_user_id = parent_user_id;
		}

		public void setPuser(UserInfoBean puser) {
			this.puser = puser;
		}

		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}

		public void setSelf(int self) {
			this.self = self;
		}

		public void setStar(String star) {
			this.star = star;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTarget_id(String target_id) {
			this.target_id = target_id;
		}

		public void setTarget_user_id(String target_user_id) {
			this.target_user_id = target_user_id;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUser(UserInfoBean user) {
			this.user = user;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		@Override
		public String toString() {
			// Every field is printed, floor through each reply's toString and puser and user
			// through UserInfoBean's, so output length grows with the depth of nested replies.
			return "CourseCommentInfoBean{" +
					"id='" + id + '\'' +
					", auth_id='" + auth_id + '\'' +
					", user_id='" + user_id + '\'' +
					", class_id='" + class_id + '\'' +
					", school_id='" + school_id + '\'' +
					", type='" + type + '\'' +
					", target_id='" + target_id + '\'' +
					", target_user_id='" + target_user_id + '\'' +
					", parent_id='" + parent_id + '\'' +
					", parent_user_id='" + parent_user_id + '\'' +
					", agree_nr='" + agree_nr + '\'' +
					", disagree_nr='" + disagree_nr + '\'' +
					", star='" + star + '\'' +
					", at_ids='" + at_ids + '\'' +
					", content='" + content + '\'' +
					", ctime='" + ctime + '\'' +
					", status='" + status + '\'' +
					", format_ctime='" + format_ctime + '\'' +
					", is_support=" + is_support +
					", self=" + self +
					", floor=" + floor +
					", puser=" + puser +
					", user=" + user +
					'}';
		}
	}
}
