/*
 * Carries three user lists from one response: data, users and friends. Each is a separate field
 * that starts as null until filled.
 */
package com.prilemex.qa.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

/**
 * Uses the com.ixmeno.attach UserInfoBean, not the com.base.library class of the same name. The
 * two are different types.
 */
public class UserRetBean extends AbstractBaseBean {

    /**
     * data : [{"id":477,"name":" ","avatar":""}]
     * users : [{"id":600,"name":"hhh","name_py":"h","name_pinyin":"","avatar":"","user_status":1}]
     * friends : [{"id":600,"name":"hhh","name_py":"h","name_pinyin":"","avatar":"","user_status":1}]
     */
    private List<UserInfoBean> data;
    /**
     * users and friends share one element type. In the sample the same record appears in both, so
     * one user can sit in more than one list.
     */
    private List<UserInfoBean> users;
    private List<UserInfoBean> friends;

    /**
     * Getters return the stored list itself, so a caller's changes to it show up in this bean.
     */
    public List<UserInfoBean> getData() {
        return data;
    }

    public List<UserInfoBean> getFriends() {
        return friends;
    }

    public List<UserInfoBean> getUsers() {
        return users;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }

    public void setFriends(List<UserInfoBean> friends) {
        this.friends = friends;
    }

    public void setUsers(List<UserInfoBean> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "UserRetBean{" +
                "data=" + data +
                ", users=" + users +
                ", friends=" + friends +
                '}';
    }
}
