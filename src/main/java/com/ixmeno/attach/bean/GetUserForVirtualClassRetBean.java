package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetUserForVirtualClassRetBean
 */
public class GetUserForVirtualClassRetBean extends AbstractBaseBean {
    private List<UserInfoBean> users;

    public List<UserInfoBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoBean> users) {
        this.users = users;
    }
}
