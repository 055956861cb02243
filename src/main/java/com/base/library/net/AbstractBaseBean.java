package com.base.library.net;

import java.io.Serializable;

/**
 * 返回数据基类: every response bean carries the server's error_code / error_msg as code / message.
 * JsonUtil.parseJson and ApiRequest set them from the response after parsing.
 */
public class AbstractBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AbstractBaseBean [code=" + code + ", message=" + message + "]";
    }
}
