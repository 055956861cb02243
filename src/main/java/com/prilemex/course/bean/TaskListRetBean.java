/*
 * Wraps a list of TaskInfo records together with an error code and message, all as plain settable
 * fields.
 */
package com.prilemex.course.bean;

import java.util.List;

public class TaskListRetBean {
    private List<TaskInfo> data;
    private String error_code;
    private String error_msg;

    /**
     * Returns null when data was never set; unlike TaskInfo's resource list, no empty list is
     * created.
     */
    public List<TaskInfo> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(List<TaskInfo> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

}
