/*
 * Describes one row of a chapter list. viewType picks which of the three action_viewtype constants
 * applies, and the other fields carry a section title, an AlbumLessonResource and two int ids.
 */
package com.prilemex.task.bean.course;

/**
 * 套餐--套餐章节显示列表数据
 */
public class CourseChapterInfoBean {
	/**
	 * 显示-章节标题-小节标题
	 */
	public static final int action_viewtype_0 = 0;
	/**
	 * 显示-课程章节
	 */
	public static final int action_viewtype_1 = 1;
	/**
	 * 显示-显示课时列表
	 */
	public static final int action_viewtype_2 = 2;
	private String sectionTitle;//小章节标题
	/**
	 * Defaults to 0, which equals action_viewtype_0, and setViewType accepts any int without
	 * checking it against the three constants.
	 */
	private int viewType;//当前模块的显示类型
	private CourseAlbumLessonRetBean.CouresAlbumLessonInfoBean.AlbumLessonResource albumResource;//课程资源信息
	/**
	 * lessonId and albumId are primitives, so both read as 0 until set.
	 */
	private int lessonId;//现在播放的是课时的ID
	private int albumId;//所属于的套餐ID

	/**
	 * @return the sectionTitle
	 */
	public String getSectionTitle() {
		return sectionTitle;
	}

	/**
	 * @param sectionTitle the sectionTitle to set
	 */
	public void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}

	/**
	 * @return the viewType
	 */
	public int getViewType() {
		return viewType;
	}

	/**
	 * @param viewType the viewType to set
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public CourseAlbumLessonRetBean.CouresAlbumLessonInfoBean.AlbumLessonResource getAlbumResource() {
		return albumResource;
	}

	public void setAlbumResource(CourseAlbumLessonRetBean.CouresAlbumLessonInfoBean.AlbumLessonResource albumResource) {
		this.albumResource = albumResource;
	}

	/**
	 * 当前播放视频的ID
	 */
	public int getLessonId() {
		return lessonId;
	}

	/**
	 * 设置当前播放的视频ID
	 */
	public void setLessonId(int id) {
		lessonId = id;
	}

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int id) {
		albumId = id;
	}


	@Override
	public String toString() {
		// Leaves out lessonId and albumId; albumResource is printed through its own toString.
		return "CourseChapterInfoBean{" +
				"sectionTitle='" + sectionTitle + '\'' +
				", viewType=" + viewType +
				", albumResource=" + albumResource +
				'}';
	}
}
