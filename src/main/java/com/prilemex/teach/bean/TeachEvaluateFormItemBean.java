/*
 * Entry of the evaluation form list that pairs form metadata with a viewType. It does not extend
 * the list-item base, so the view type lives here with its own getter and setter.
 */
package com.prilemex.teach.bean;

/**
 * 评价量表列表item
 */

public class TeachEvaluateFormItemBean {

    /**
     * 0 is a separator. 1 and 2 split teacher forms into mine and all, 3 is student forms, and 4
     * and 5 are PA director forms, all and mine.
     */
    public static final int VIEW_TYPE_LINE = 0;//---分隔符
    public static final int VIEW_TYPE_DATA_TE_MY = 1;//---教师评价表，我的评价表
    public static final int VIEW_TYPE_DATA_TE_ALL = 2;//---教师评价表，全部表
    public static final int VIEW_TYPE_DATA_ST = 3;//---学生评价表，
    public static final int VIEW_TYPE_DATA_PA_ST = 4;//---PA主任评价表，全部
    public static final int VIEW_TYPE_DATA_PA_MY = 5;//---PA主任评价表，我的



    private int viewType;

    private TeachEvaluateFormMetaBean data;

    public TeachEvaluateFormMetaBean getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setData(TeachEvaluateFormMetaBean data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormItemBean{" +
                "viewType=" + viewType +
                ", data=" + data +
                '}';
    }
}
