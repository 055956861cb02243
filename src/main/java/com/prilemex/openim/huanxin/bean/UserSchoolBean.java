package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * A school of a user.
 */
public class UserSchoolBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
