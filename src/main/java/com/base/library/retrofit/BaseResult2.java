/*
 * Generic envelope for a server reply: an error code and message held as strings, a count, and a
 * payload of type T, with plain getters and setters; ResponseTransformer treats error_code "0" as
 * success and unwraps data.
 */
package com.base.library.retrofit;

/**
 * 功能描述：网络请求数据实体封装类
 */

public class BaseResult2<T> {

    private String error_msg;
    private String error_code;
    private int count;
    private T data;

    public int getCount() {
        return count;
    }

    public T getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    @Override
    public String toString() {
        // count is left out of this text form.
        return "BaseResult2{" +
                "error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                ", data=" + data +
                '}';
    }
}
