/*
 * Holds one report reason row. Gson fills id and the text, reading the JSON key "name" into
 * content. viewType and isChecked are plain ints for which the class declares named values.
 */
package com.prilemex.task.bean.course;

import com.google.gson.annotations.SerializedName;

public class CourseReportInfoBean {
    /**
     * Named values for viewType: 0 for a title row, 1 for a content row, 2 for a confirm row.
     */
    public static final int ACTION_VIEWTYPE_TITLE_0 = 0;
    public static final int ACTION_VIEWTYPE_CONTENT_1 = 1;
    public static final int ACTION_VIEWTYPE_CONFIRM_2 = 2;

    /**
     * Named values for isChecked: 0 for unchecked, 1 for checked.
     */
    public static final int ACTION_IS_UN_CHECKED = 0;
    public static final int ACTION_IS_CHECKED = 1;

    private int id;
    /**
     * Maps the JSON key "name" to the content field, so renaming the field does not change the
     * parsed key.
     */
    @SerializedName("name")
    private String content;
    private int viewType;
    private int isChecked;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getViewType() {
        return viewType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // isChecked is not part of this text.
        return "CourseReportInfoBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
