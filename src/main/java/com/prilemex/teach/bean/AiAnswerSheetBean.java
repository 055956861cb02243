/*
 * Wraps a response made of a list of AiAnswerSheetDetaiBean entries plus an error code and an
 * error message, both held as text.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class AiAnswerSheetBean {
    /**
     * data is null until set, so check it, and error_code, before iterating.
     */
    public List<AiAnswerSheetDetaiBean> data;
    public String error_code;
    public String error_msg;

    public List<AiAnswerSheetDetaiBean> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(List<AiAnswerSheetDetaiBean> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
