/*
 * Holds three string values, set_user_info, error_msg and error_code, each reached only through
 * its own getter and setter, and prints all three in toString.
 */
package com.prilemex.bloglibrary.bean;

public class AddConsultTeacherBean {
    private String set_user_info;
    private String error_msg;
    private String error_code;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getSet_user_info() {
        return set_user_info;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setSet_user_info(String set_user_info) {
        this.set_user_info = set_user_info;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field is printed as the text null
        // inside them, for example error_code='null'.
        return "AddConsultTeacherBean{" +
                "set_user_info='" + set_user_info + '\'' +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                '}';
    }
}
