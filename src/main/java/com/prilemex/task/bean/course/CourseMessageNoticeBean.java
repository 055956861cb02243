/*
 * Holds the new-message flag and the unread count as separate ints that both default to 0; nothing
 * ties has_new to count, so has_new can be 1 while count stays 0.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

public class CourseMessageNoticeBean extends AbstractBaseBean {
	private int has_new;// 是否有系统消息，如果等于1则有
	private int count;// 未读系统消息的总数量

	public int getCount() {
		return count;
	}

	public int getHas_new() {
		return has_new;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHas_new(int has_new) {
		this.has_new = has_new;
	}


	@Override
	public String toString() {
		return "CourseMessageNoticeBean [has_new=" + has_new + ", count="
				+ count + "]";
	}

}
