/*
 * Describes one evaluation rule with its name, course, score, time text and a list of level
 * entries; toString prints every field, nesting each level's own toString.
 */
package com.prilemex.course.bean;

import java.util.List;

/**
 * 课，班评价规则bean
 */
public class CourseEvaluateRuleBean {
    public long id;
    public String name;
    public long course_id;
    public float score;
    /**
     * Shares the name rule with the list in CourseEvaluateDetailBean, but this one holds level
     * entries, not further rules.
     */
    public List<CourseEvaluateRuleLevelBean> rule;
    public String format_time;
    public String score_name;

    @Override
    public String toString() {
        return "CourseEvaluateRuleBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", course_id=" + course_id +
                ", score=" + score +
                ", rule=" + rule +
                ", format_time='" + format_time + '\'' +
                ", score_name='" + score_name + '\'' +
                '}';
    }
}
