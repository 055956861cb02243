/*
 * Row of the class-performance view inside an evaluation form's detail page. It is built only
 * through the one constructor, which sets title, content and view type. The seven constants, 4 to
 * 10, name the row kinds that viewType may hold.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 评价量表 ---查看详情---班级表现 item
 */

public class TeachEvaluateFormClassPerformanceBean extends BaseListViewItemBean {

    public static final int VIEW_TYPE_TITLE=4;   //项目标题
    public static final int VIEW_TYPE_CONTENT=5;  //项目内容
    public static final int VIEW_TYPE_COMMENT=6;  //项目内容 一条评论
    public static final int VIEW_TYPE_TITLE_COLOR=7;   //项目标题,黄色
    public static final int VIEW_TYPE_CONTENT_EXPAND=8;   //项目内容可展开
    public static final int VIEW_TYPE_SYNERGIST_USER=9;   //协同评价用户
    public static final int VIEW_TYPE_TITLE_RED=10;   //项目标题,红色


    public TeachEvaluateFormClassPerformanceBean(String title ,String content,int viewType){
        this.title=title;
        this.content=content;
        this.viewType=viewType;
    }
}
