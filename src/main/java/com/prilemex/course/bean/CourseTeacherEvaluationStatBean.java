/*
 * Summarises evaluations under a name with a float score, a long count and the list of rule beans
 * behind them; toString prints all four, nesting each rule's output.
 */
package com.prilemex.course.bean;

import java.util.List;

/**
 * 老师评价数据统计
 */
public class CourseTeacherEvaluationStatBean {

    public String name;
    public float score;
    public long count;
    public List<CourseEvaluateRuleBean> evaluate;

    @Override
    public String toString() {
        return "CourseTeacherEvaluationStatBean{" +
                "name='" + name + '\'' +
                ", score=" + score +
                ", count=" + count +
                ", evaluate=" + evaluate +
                '}';
    }
}
