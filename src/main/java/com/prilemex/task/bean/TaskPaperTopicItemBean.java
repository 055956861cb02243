/*
 * Row model for a list built on BaseListViewItemBean: the constants 4 to 10 name row kinds for a
 * paper's topics and their answer inputs, and topicInfo holds the PaperInfoBean for the row.
 */
package com.prilemex.task.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TaskPaperTopicItemBean extends BaseListViewItemBean {

    public static final int VIEW_TYPE_SUB_TOPIC_TYPE = 5;
    public static final int VIEW_TYPE_TOPIC_TYPE = 4;
    public static final int VIEW_TYPE_TOPIC_INFO = 6;

    public static final int VIEW_TYPE_TOPIC_SUBMIT_CHOICE = 7;
    public static final int VIEW_TYPE_TOPIC_SUBMIT_JUDGE = 8;
    public static final int VIEW_TYPE_TOPIC_SUBMIT_INPUT = 9;
    public static final int VIEW_TYPE_TOPIC_SUBMIT_RESOURCE = 10;


    public PaperInfoBean topicInfo;
}
