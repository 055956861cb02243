/*
 * Pairs a comment record with a viewType that selects one of the four ACTION_VIEWTYPE constants.
 * viewType defaults to 0, the first of them, and commentInfo is null until set.
 */
package com.prilemex.task.bean.course;

/**
 * 课程-评论列表数据
 */
public class CourseCommentListInfo {
	/**
	 * 专家评价
	 */
	public static final int ACTION_VIEWTYPE_0 = 0;
	/**
	 * 学生评价
	 */
	public static final int ACTION_VIEWTYPE_1 = 1;
	/**
	 * 专家评价 没有评论
	 */
	public static final int ACTION_VIEWTYPE_2 = 2;
	/**
	 * 学生评价 没有评论
	 */
	public static final int ACTION_VIEWTYPE_3 = 3;
	/**
	 * 当前评论的显示类型
	 */
	private int viewType;
	/**
	 * 当前评论的数据对象
	 */
	private CourseCommentRetBean.CourseCommentInfoBean commentInfo;
	
	/**
	 * 获取 commentInfo
	 */
	public CourseCommentRetBean.CourseCommentInfoBean getCommentInfo() {
		return commentInfo;
	}
	/**
	 * 设置 commentInfo
	 */
	public void setCommentInfo(CourseCommentRetBean.CourseCommentInfoBean commentInfo) {
		this.commentInfo = commentInfo;
	}
	/**
	 * 获取 viewType
	 */
	public int getViewType() {
		return viewType;
	}
	/**
	 * 设置 viewType
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	@Override
	public String toString() {
		// Prints only viewType; commentInfo is left out of the text.
		return "CourseCommentListInfo{" +
				"viewType=" + viewType +
				'}';
	}
}
