package com.prilemex.openim.huanxin.db;

import android.content.Context;

import com.prilemex.openim.huanxin.domain.User;

import java.util.Map;

/**
 * Chat contacts of the local contact database ({@link DemoDBManager}), opened on first use.
 */
public class UserDao {

    public UserDao(Context context) {
        DemoDBManager.getInstance().onInit(context);
    }

    /**
     * Inserts or replaces the contact under the owner it carries.
     */
    public void saveContact(User user) {
        DemoDBManager.getInstance().saveContact(user, false);
    }

    /**
     * The contacts of one logged-in chat user, by chat user name.
     */
    public Map<String, User> getContactList(String owner) {
        return DemoDBManager.getInstance().getContactList(owner);
    }
}
