/*
 * Pairs a level name with a long range value; nothing here gives range a unit or bound.
 */
package com.prilemex.course.bean;

public class CourseEvaluateRuleLevelBean {

    public long range;
    public String name;

    @Override
    public String toString() {
        return "CourseEvaluateRuleLevelBean{" +
                "range=" + range +
                ", name='" + name + '\'' +
                '}';
    }
}
