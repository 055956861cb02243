/*
 * Holds two user lists, online and offline, and an optional Count block; the three number getters
 * read through count and return 0 when it is null, so callers need no null check. No method in
 * this class assigns count, while the two lists have setters.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class OnlineUserRet {
	private List<UserInfoBean>	offline_data;
	private List<UserInfoBean>	online_data;
	private Count				count;

	/**
	 * Returns 0 both when count is null and when the total really is zero, so a caller cannot tell
	 * the two cases apart.
	 */
	public int getAllNum() {
		return count != null ? count.getAll_nr() : 0;
	}

	public int getOfflineNum() {
		return count != null ? count.getOffline_nr() : 0;
	}

	public List<UserInfoBean> getOffline_data() {
		return offline_data;
	}

	public int getOnlineNum() {
		return count != null ? count.getOnline_nr() : 0;
	}

	public List<UserInfoBean> getOnline_data() {
		return online_data;
	}

	public void setOffline_data(List<UserInfoBean> offline_data) {
		this.offline_data = offline_data;
	}

	public void setOnline_data(List<UserInfoBean> online_data) {
		this.online_data = online_data;
	}

	/**
	 * Count is an inner, non-static class, so creating one with new needs an enclosing
	 * OnlineUserRet instance.
	 */
	public class Count {
		private int all_nr;
		private int offline_nr;
		private int online_nr;

		public int getAll_nr() {
			return all_nr;
		}

		public int getOffline_nr() {
			return offline_nr;
		}

		public int getOnline_nr() {
			return online_nr;
		}

		public void setAll_nr(int all_nr) {
			this.all_nr = all_nr;
		}

		public void setOffline_nr(int offline_nr) {
			this.offline_nr = offline_nr;
		}

		public void setOnline_nr(int online_nr) {
			this.online_nr = online_nr;
		}
	}
}
