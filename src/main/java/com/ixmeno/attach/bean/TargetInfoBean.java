/*
 * Wraps a list of TargetUserBean entries under user. The getter returns the stored list itself, so
 * changes made through it show in this bean, and the list is null until it is set.
 */
package com.ixmeno.attach.bean;

import java.util.List;

public class TargetInfoBean {

    private List<TargetUserBean> user;


    public List<TargetUserBean> getUser() {
        return user;
    }

    public void setUser(List<TargetUserBean> user) {
        this.user = user;
    }


    @Override
    public String toString() {
        return "TargetInfoBean{" + "user=" + user + '}';
    }
}
