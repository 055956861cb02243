/*
 * Holds course test rows as a list of lists of CourseExamTaskBean, with accessors and a toString
 * that prints the whole nested structure.
 */
package com.prilemex.task.bean.course;

import java.util.List;

/**
 * @description:测试题目总集实体类
 */
public class CourseExamTaskList {
    private List<List<CourseExamTaskBean>> taskList;

    public List<List<CourseExamTaskBean>> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<List<CourseExamTaskBean>> taskList) {
        this.taskList = taskList;
    }

    @Override
    public String toString() {
        return "CourseExamTaskList{" + "taskList=" + taskList + '}';
    }
}
