package com.prilemex.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * TaskTargetUsersDetailBean, as the server sends it (field names are the JSON keys).
 */
public class TaskTargetUsersDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<TaskTargetUserInfoBean> users;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TaskTargetUserInfoBean> getUsers() {
        return users;
    }

    public void setUsers(List<TaskTargetUserInfoBean> users) {
        this.users = users;
    }
}
