/*
 * Response body for a contact search, holding three lists next to the base bean's fields. Classes
 * and groups share the GroupInfoBean type and are told apart only by which list they are in.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * Any list is null when it was never set, so callers check before iterating.
 */
public class ContactSearchRetBean extends AbstractBaseBean {


    private List<GroupInfoBean> classes;
    /**
     * With no import for UserInfoBean, this name resolves to com.ixmeno.attach.bean, not to the
     * library class of the same simple name.
     */
    private List<UserInfoBean> friends;
    private List<GroupInfoBean> groups;

    public List<GroupInfoBean> getClasses() {
        return classes;
    }

    public List<UserInfoBean> getFriends() {
        return friends;
    }

    public List<GroupInfoBean> getGroups() {
        return groups;
    }

    public void setClasses(List<GroupInfoBean> classes) {
        this.classes = classes;
    }

    public void setFriends(List<UserInfoBean> friends) {
        this.friends = friends;
    }

    public void setGroups(List<GroupInfoBean> groups) {
        this.groups = groups;
    }
}
