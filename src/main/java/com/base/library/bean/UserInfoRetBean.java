/*
 * Response bean for the user-info call: it extends AbstractBaseBean and carries a UserInfoBean in
 * either data or user, each with a plain getter and setter.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * <p>
 * 个人用户信息获取返回的javabean
 * </p>
 */
public class UserInfoRetBean extends AbstractBaseBean {

	private static final long serialVersionUID = 1L;

	private UserInfoBean data;
	private UserInfoBean user;
	
	public UserInfoBean getData() {
		return data;
	}

	public UserInfoBean getUser() {
		return user;
	}

	public void setData(UserInfoBean data) {
		this.data = data;
	}

	public void setUser(UserInfoBean user) {
		this.user = user;
	}
	
}
