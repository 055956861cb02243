package com.prilemex.openim.bean;

import java.io.Serializable;

/**
 * One telephone number of a user, with the name it is listed under.
 */
public class UserTelephoneBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String telephone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
