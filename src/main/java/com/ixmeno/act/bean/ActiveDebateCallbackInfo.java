package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Answer of creating a debate activity: data holds the new activity; stored as JSON in the activity callback store.
 */
public class ActiveDebateCallbackInfo extends AbstractBaseBean {
    private String error_code;
    private String error_msg;
    private DataBean data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
