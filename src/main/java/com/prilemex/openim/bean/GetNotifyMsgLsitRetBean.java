/*
 * Wraps a list of NotifyMessageBean items on top of AbstractBaseBean; it defines no toString, so
 * printing falls back to the inherited one.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

	/**
	 * 获取公告信息列表
	 */

public class GetNotifyMsgLsitRetBean extends AbstractBaseBean {

		private List<NotifyMessageBean> data;

		public List<NotifyMessageBean> getData() {
			return data;
		}

		public void setData(List<NotifyMessageBean> data) {
			this.data = data;
		}
	}
