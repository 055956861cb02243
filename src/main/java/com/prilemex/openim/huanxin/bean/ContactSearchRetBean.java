/*
 * Search response that splits results into three lists: classes and groups both hold GroupBaseBean
 * items, and friends holds UserInfoBean items. Each list is null until set, so an absent category
 * is not the same as an empty one.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * 搜索联系人,搜索结果
 */

public class ContactSearchRetBean extends AbstractBaseBean {
    private List<GroupBaseBean> classes;
    private List<GroupBaseBean> groups;
    private List<UserInfoBean> friends;

    public List<GroupBaseBean> getClasses() {
        return classes;
    }

    public List<UserInfoBean> getFriends() {
        return friends;
    }

    public List<GroupBaseBean> getGroups() {
        return groups;
    }

    public void setClasses(List<GroupBaseBean> classes) {
        this.classes = classes;
    }

    public void setFriends(List<UserInfoBean> friends) {
        this.friends = friends;
    }

    public void setGroups(List<GroupBaseBean> groups) {
        this.groups = groups;
    }

}
