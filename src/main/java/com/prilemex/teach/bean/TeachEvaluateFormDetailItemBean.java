/*
 * Item of an evaluation form's detail list that adds three layer view types plus an evaluate-item
 * type to the shared list-item base. It carries the form metadata, its class-performance rows and
 * the classes being evaluated. Fields are private and reached through plain getters and setters.
 * toString prints only these three fields, not the inherited ones.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

import java.util.List;

/**
 * 评价量表详情的item
 */

public class TeachEvaluateFormDetailItemBean extends BaseListViewItemBean {

    //item 分为三层，Title（包含 信息，描述，内容）  Type（评价细则）  Desc（评价相关细则）
    public static final int VIEW_TYPE_TITLE =4;
    public static final int VIEW_TYPE_TYPE =5;
    public static final int VIEW_TYPE_DESC =6;
    public static final int VIEW_TYPE_EVALUATE_ITEM =7;  //评价项目item


    private TeachEvaluateFormMetaBean data;
    /**
     * Rows of the class-performance view, each with its own title, content and view type.
     */
    private List<TeachEvaluateFormClassPerformanceBean> classPerformanceBean;
    /**
     * Classes under evaluation for this form.
     */
    private List<TeachEvaluateFormClassBean> evaluate_class;


    public List<TeachEvaluateFormClassPerformanceBean> getClassPerformanceBean() {
        return classPerformanceBean;
    }

    public TeachEvaluateFormMetaBean getData() {
        return data;
    }

    public List<TeachEvaluateFormClassBean> getEvaluate_class() {
        return evaluate_class;
    }

    public void setClassPerformanceBean(List<TeachEvaluateFormClassPerformanceBean> classPerformanceBean) {
        this.classPerformanceBean = classPerformanceBean;
    }

    public void setData(TeachEvaluateFormMetaBean data) {
        this.data = data;
    }

    public void setEvaluate_class(List<TeachEvaluateFormClassBean> evaluate_class) {
        this.evaluate_class = evaluate_class;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormDetailItemBean{" +
                "data=" + data +
                ", classPerformanceBean=" + classPerformanceBean +
                ", evaluate_class=" + evaluate_class +
                '}';
    }
}
