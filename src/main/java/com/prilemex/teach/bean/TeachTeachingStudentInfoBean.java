/*
 * One row of a student-info list: a viewType code, a content string, an optional student detail
 * and two selection flags. The setters accept any value, so callers must pick a valid code and
 * keep the flags consistent.
 */
package com.prilemex.teach.bean;

public class TeachTeachingStudentInfoBean {
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;
    public static final int VIEW_TYPE_TITLE = 3;
    public static final int VIEW_TYPE_USER = 4;


    /**
     * Starts at 0, which matches none of the four codes above until setViewType is called.
     */
    private int viewType;
    /**
     * enableSelect and isSelect are independent; both start false.
     */
    private boolean enableSelect;
    private boolean isSelect;
    private String content;

    /**
     * Null for rows built without a student detail.
     */
    private TeachStuDetailBean stuDetail;

    public String getContent() {
        return content;
    }

    public TeachStuDetailBean getStuDetail() {
        return stuDetail;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isEnableSelect() {
        return enableSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

    /**
     * Sets isSelect even when enableSelect is false; nothing here links the two flags.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStuDetail(TeachStuDetailBean stuDetail) {
        this.stuDetail = stuDetail;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Prints every field, including stuDetail through its own toString.
     */
    @Override
    public String toString() {
        return "TeachTeachingStudentInfoBean{" +
                "viewType=" + viewType +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                ", content='" + content + '\'' +
                ", stuDetail=" + stuDetail +
                '}';
    }
}
