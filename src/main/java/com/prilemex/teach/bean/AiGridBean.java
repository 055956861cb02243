/*
 * Wraps a grid response: a list of AiGridDetailBean pages, an error code and message, and task_id,
 * kmapping_id and upload_status. All of these are strings except the list.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class AiGridBean {
    public List<AiGridDetailBean> data;
    public String error_code;
    public String error_msg;
    public String kmapping_id;
    /**
     * task_id is a String here, while AiUpImageBean keeps task_id as an int. Moving the value
     * between them needs a conversion such as String.valueOf or Integer.parseInt.
     */
    public String task_id;
    public String upload_status;

    public List<AiGridDetailBean> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getKmapping_id() {
        return kmapping_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setData(List<AiGridDetailBean> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setKmapping_id(String kmapping_id) {
        this.kmapping_id = kmapping_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }
}
