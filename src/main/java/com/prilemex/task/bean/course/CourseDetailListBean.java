/*
 * Holds one row of the course detail list as a plain object with no parceling. A row has a section
 * title, a viewType, and slots for a course detail, a related recommendation and a courseware
 * entry. The ACTION_VIEWTYPE_ constants list the viewType values, from 0 for courseware to 5 for
 * related recommendations.
 */
package com.prilemex.task.bean.course;

/**
 * 描述:课程详情列表实体类
 */
public class CourseDetailListBean {
    private String sectionTitle; // 以此判断listview的分类行(不要以viewType来判断)
    private int viewType; // 特殊item类型的处理(主要为在测试界面中的 错题 这个类型(之中显示的是总的答题状态))
    /**
     * Each of the three content slots stays null until its setter is called, and its getter then
     * returns null, so code reading a row must not assume all three are present.
     */
    private CourseDetailInfoBean courseDetail; // 课程详情信息
    private CourseDetailRelateBean relate; // 相关推荐内容
    private CourseDetailCourseWareBean courseware; // 课件列表数据

    public CourseDetailCourseWareBean getCourseware() {
        return courseware;
    }

    public void setCourseware(CourseDetailCourseWareBean courseware) {
        this.courseware = courseware;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public CourseDetailInfoBean getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetailInfoBean courseDetail) {
        this.courseDetail = courseDetail;
    }

    public CourseDetailRelateBean getRelate() {
        return relate;
    }

    public void setRelate(CourseDetailRelateBean relate) {
        this.relate = relate;
    }

    @Override
    public String toString() {
        return "CourseDetailListBean{" + "sectionTitle='" + sectionTitle + '\'' + ", viewType=" + viewType + ", courseDetail=" + courseDetail + ", relate=" + relate + ", courseware=" + courseware + '}';
    }

    /**
     * These values run from 0 to 5 without gaps and are what viewType holds; section header rows
     * are not identified by these values.
     */
    public static final int ACTION_VIEWTYPE_0 = 0; // 课件(课件列表数据)
    public static final int ACTION_VIEWTYPE_1 = 1; // 小贴士(课程附带数据)
    public static final int ACTION_VIEWTYPE_2 = 2; // 目录(课程附带数据)
    public static final int ACTION_VIEWTYPE_3 = 3; // 测试(课程附带数据)
    public static final int ACTION_VIEWTYPE_4 = 4; // 错题(课程附带数据)
    public static final int ACTION_VIEWTYPE_5 = 5; // 相关推荐(课程内容推荐数据)
}
