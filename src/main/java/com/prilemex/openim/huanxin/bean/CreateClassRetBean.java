/*
 * Response wrapper for class creation; the public data field holds the created class's ids and QR
 * code details.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 创建班群返回model
 */
public class CreateClassRetBean extends AbstractBaseBean {
    public CreateedClassBean data;

    public CreateedClassBean getData() {
        return data;
    }

    public void setData(CreateedClassBean data) {
        this.data = data;
    }
}
