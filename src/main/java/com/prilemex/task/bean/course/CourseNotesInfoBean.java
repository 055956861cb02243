/*
 * Pairs one CourseNoteListInfo with an int view type, so each note can be shown as a plain,
 * course, teaching-design or resource item through the four ACTION_VIEWTYPE constants. Codes 1 to
 * 3 line up with the note's type strings "1" to "3", but nothing here converts one to the other.
 * setViewType accepts any int, and viewType defaults to 0, the plain kind.
 */
package com.prilemex.task.bean.course;

public class CourseNotesInfoBean {
    /**
     * 表示item的类型为普通类型笔记
     */
    public static final int ACTION_VIEWTYPE_0 = 0;

    /**
     * 表示item的类型为课程类型笔记
     */
    public static final int ACTION_VIEWTYPE_1 = 1;

    /**
     * 表示item的类型为教学设计类型笔记
     */
    public static final int ACTION_VIEWTYPE_2 = 2;

    /**
     * 表示item的类型为资源类型笔记
     */
    public static final int ACTION_VIEWTYPE_3 = 3;

    /**
     * 表示当前笔记类型
     */
    private int viewType;

    /**
     * 笔记信息
     */
    private CourseNoteListRetBean.CourseNoteListInfo noteInfo;


    public CourseNoteListRetBean.CourseNoteListInfo getNoteInfo() {
        return noteInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setNoteInfo(CourseNoteListRetBean.CourseNoteListInfo noteInfo) {
        this.noteInfo = noteInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "CourseNotesInfoBean{" +
                "viewType=" + viewType +
                ", noteInfo=" + noteInfo +
                '}';
    }
}
