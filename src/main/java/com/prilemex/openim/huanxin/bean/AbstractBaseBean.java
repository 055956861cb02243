/*
 * Base for server response beans: subclasses inherit error_code and error_msg, and
 * getCode/getMessage and their setters read and write those same two public fields.
 */
package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 *  返回数据抽象类,以下为服务器统一返回
 */
public abstract class AbstractBaseBean implements Serializable {
    private static final long serialVersionUID = 3514817980476490854L;
    //统一返回格式
    public int error_code;
    public String error_msg;

    /**
     * Returns 0 when error_code was never set, since int fields default to zero.
     */
    public int getCode() {
        return error_code;
    }

    public String getMessage() {
        return error_msg;
    }

    public void setCode(int code) {
        this.error_code = code;
    }

    public void setMessage(String message) {
        this.error_msg = message;
    }

    @Override
    public String toString() {
        return "AbstractBaseBean [error_code=" + error_code + ", error_msg=" + error_msg + "]";
    }

}
