/*
 * Holds one evaluation record: ids for course, task, user and class, names, a float score, a long
 * count and a nested detail whose rule list holds per-rule entries; toString builds its text from
 * the fields and the nested detail.
 */
package com.prilemex.course.bean;

import java.util.List;

public class CourseEvaluateBean {

    /**
     * All ids are primitive longs, so an unset id reads 0, the same as an id of 0.
     */
    public long id;
    public long course_id;
    public long task_id;
    public long user_id;
    public long class_id;
    public String class_name;
    public CourseEvaluateDetailBean detail;
    public long status;
    public String name;
    public float score;
    public String score_name;
    public long count;

    @Override
    public String toString() {
        return "CourseEvaluateBean{" +
                "id=" + id +
                ", course_id=" + course_id +
                ", task_id=" + task_id +
                ", user_id=" + user_id +
                ", class_id=" + class_id +
                ", detail=" + detail +
                ", status=" + status +
                ", class_name='" + class_name + '\'' +
                ", score=" + score +
                ", count=" + count +
                '}';
    }

    /**
     * Being a non-static inner class, it can only be constructed through an enclosing
     * CourseEvaluateBean instance, as outer.new CourseEvaluateDetailBean().
     */
    public class CourseEvaluateDetailBean {

        public List<CourseEvaluateRuleBean> rule;

        @Override
        public String toString() {
            return "CourseEvaluateDetailBean{" +
                    "rule=" + rule +
                    '}';
        }
    }

}
