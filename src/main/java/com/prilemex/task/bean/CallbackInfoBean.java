/*
 * Holds one callback record: a numeric id and link_id, string question and answer ids, and a
 * UserInfoBean, with getters, setters and a debug toString.
 */
package com.prilemex.task.bean;

import com.ixmeno.attach.bean.UserInfoBean;

public class CallbackInfoBean {

	/**
	 * id and link_id are ints, so they read as 0 when unset, while the string ids and user stay
	 * null.
	 */
	private int id;
	private int link_id;
	private String question_id;
	private String answer_id;
	private UserInfoBean user;

	public String getAnswer_id() {
		return answer_id;
	}

	public int getId() {
		return id;
	}

	public int getLink_id() {
		return link_id;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public UserInfoBean getUser() {
		return user;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLink_id(int link_id) {
		this.link_id = link_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public void setUser(UserInfoBean user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "CallbackInfoBean{id=" + id + ", link_id=" + link_id
				+ ", question_id='" + question_id + "', answer_id='" + answer_id
				+ "', user=" + user + "}";
	}

}
