/*
 * Carries three separate lists of UserInfoBean from com.ixmeno.attach, each with a getter and
 * setter, and prints all three in toString. The setters keep the caller's list reference, so later
 * edits to that list show through this bean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

public class UserRetBean extends AbstractBaseBean {

    private List<UserInfoBean> data;
    private List<UserInfoBean> users;
    private List<UserInfoBean> friends;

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
        // A list that was never set prints as null through string concatenation rather than
        // throwing.
        return "UserRetBean{" +
                "data=" + data +
                ", users=" + users +
                ", friends=" + friends +
                '}';
    }
}
