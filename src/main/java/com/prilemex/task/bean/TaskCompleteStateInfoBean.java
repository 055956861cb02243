/*
 * Describes one row of the completion screen: a view type that picks which kind of row it is, an
 * optional section title, and the answers shown in the row. The view type values are the eight
 * ACTION_VIEWTYPE constants, numbered 0 through 7.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * @Description: 完成结果页面状态信息
 */
public class TaskCompleteStateInfoBean {
    /**
     * Defaults to 0, ACTION_VIEWTYPE_STATUS_INFO_0, when never set; the setter does not check that
     * the value is one of the constants.
     */
    private int viewType;
    private String sectionTitle;
    private List<TaskCompleteAnswerBean> answerList;

    // 完成状态 合集 指导图 评语
    public static final int ACTION_VIEWTYPE_STATUS_INFO_0 = 0;
    //选择题
    public static final int ACTION_VIEWTYPE_SECTION_MULTIPLE_1 = 1;
    //多选题
    public static final int ACTION_VIEWTYPE_SECTION_MULTIPLE_2 = 2;
    //判断题
    public static final int ACTION_VIEWTYPE_SECTION_JUDMENT_3 = 3;
    //填空题
    public static final int ACTION_VIEWTYPE_OPTION_FILLINBLANK_4 = 4;
    //简答题
    public static final int ACTION_VIEWTYPE_OPTION_SHORTBLANK_5 = 5;
    //大题
    public static final int ACTION_VIEWTYPE_OPTION_SECTION_6 = 6;
    //优答
    public static final int ACTION_VIEWTYPE_STATUS_INFO_7 = 7;

    public List<TaskCompleteAnswerBean> getAnswerList() {
        return answerList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAnswerList(List<TaskCompleteAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Omits answerList, so logged rows show only the view type and the title.
        return "TaskCompleteStateInfoBean{" +
                "viewType=" + viewType +
                ", sectionTitle='" + sectionTitle + '\'' +
                '}';
    }
}
