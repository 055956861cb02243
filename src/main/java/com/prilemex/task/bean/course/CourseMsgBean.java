/*
 * Adds nothing to AbstractBaseBean except a fixed serialization version identifier.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

/**
 * 课程消息
 */

public class CourseMsgBean extends AbstractBaseBean {

	private static final long serialVersionUID = 1L;
}
