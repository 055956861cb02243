/*
 * A response wrapper that adds the user's face data, a BaseFaceBean held in data, to the code and
 * message inherited from AbstractBaseBean. toString prints all three.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 类说明： 获取用户头像接口数据
 */
public class BaseUserFaceInfoBean extends AbstractBaseBean {


    public BaseFaceBean data;

    @Override
    public String toString() {
        return "BaseUserFaceInfoBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
