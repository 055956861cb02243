/*
 * Wraps a single public TaskInfo field, data, which stays null until assigned.
 */
package com.prilemex.course.bean;

/**
 * 任务详情
 */
public class TaskDetailRetBean {

    public TaskInfo data;

}
