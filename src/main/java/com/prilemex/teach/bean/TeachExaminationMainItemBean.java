/*
 * Wraps an examination record with an int viewType whose constants give 0 for info, 1 for line and
 * 2 for space. Nothing checks the value, and info may stay null.
 */
package com.prilemex.teach.bean;

public class TeachExaminationMainItemBean
{
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    public int viewType;
    public TeachExamExaminationBean info;

    @Override
    public String toString() {
        return "TeachExaminationMainItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                '}';
    }
}
