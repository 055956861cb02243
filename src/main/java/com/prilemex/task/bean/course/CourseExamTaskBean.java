/*
 * Represents one row of a course test list. A row can carry the paper info, a single answer or a
 * list of answers, along with a section title and a viewType that picks the row layout. Two int
 * markers describe the row: isTopicInfo is checked against ACTION_IS_TOPICINFO or
 * ACTION_IS_UN_TOPICINFO, and isAnswer against ACTION_IS_ANSWER or ACTION_IS_UNANSWER.
 */
package com.prilemex.task.bean.course;

import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.TaskAnswerBean;

import java.util.List;

/**
 * @description:课程测试任务实体类
 */
public class CourseExamTaskBean {
    private int viewType; // 用于判断 listview 中布局
    private String sectionTitle; // 以此判断listview的分类行(不要以viewType来判断)
    private PaperInfoBean examInfo; // 任务实体类数据(用于展示界面中的一些数据内容)
    private TaskAnswerBean answerBean; // 答案实体类数据(答案解析界面中)
    private List<TaskAnswerBean> answerList; // 答案实体实体类集合数据(答案解析界面中)
    private int isTopicInfo; // 判断当前数据是 展示板块
    private int isAnswer; // 用于判断是否答过题目 0: 继续答题 1:查看答案

    /**
     * Both pairs use the values 1 and 0, so a marker that is never set reads 0 and counts as
     * ACTION_IS_UN_TOPICINFO or ACTION_IS_UNANSWER.
     */
    public static final int ACTION_IS_TOPICINFO = 1;
    public static final int ACTION_IS_UN_TOPICINFO = 0;
    public static final int ACTION_IS_UNANSWER = 0; // 继续答题
    public static final int ACTION_IS_ANSWER = 1; // 查看答案

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getIsTopicInfo() {
        return isTopicInfo;
    }

    public void setIsTopicInfo(int isTopicInfo) {
        this.isTopicInfo = isTopicInfo;
    }

    public TaskAnswerBean getAnswerBean() {
        return answerBean;
    }

    public void setAnswerBean(TaskAnswerBean answerBean) {
        this.answerBean = answerBean;
    }

    public List<TaskAnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<TaskAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public PaperInfoBean getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(PaperInfoBean examInfo) {
        this.examInfo = examInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Prints only viewType and examInfo; sectionTitle, the answer fields and both markers are left
     * out of the output.
     */
    @Override
    public String toString() {
        return "CourseExamTaskBean{" + "viewType=" + viewType + ", examInfo=" + examInfo + '}';
    }

    /**
     * Question rows and answer rows share a single numbering, so each value from 0 to 8 names
     * exactly one layout across both lists.
     */
    public static final int ACTION_VIEWTYPE_0 = 0; // 展示(用于试题列表)
    public static final int ACTION_VIEWTYPE_1 = 1; // 单选(用于试题列表)
    public static final int ACTION_VIEWTYPE_2 = 2; // 多选(用于试题列表)
    public static final int ACTION_VIEWTYPE_3 = 3; // 判断(用于试题列表)
    public static final int ACTION_VIEWTYPE_4 = 4; // 填空(用于试题列表)
    public static final int ACTION_VIEWTYPE_5 = 5; // 解答(用于试题列表)
    public static final int ACTION_VIEWTYPE_6 = 6; // 表达(用于试题列表)
    public static final int ACTION_VIEWTYPE_7 = 7; // 批改(用于答案列表)
    public static final int ACTION_VIEWTYPE_8 = 8; // 满分(用于答案列表)

}
