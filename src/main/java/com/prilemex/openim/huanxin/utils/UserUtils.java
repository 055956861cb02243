package com.prilemex.openim.huanxin.utils;

import unnamed.UserSession;

/**
 * Chat user names: a chat user name is the node (school) id of the logged-in user, "_", then the user id
 * or the name of a service account, e.g. "3_1024" or "3_repair_admin".
 * {@link com.prilemex.openim.huanxin.Constant#getUidFromHxUsername(String)} strips the prefix again.
 */
public class UserUtils {

    public static String makeHuanxinUsername(String name) {
        return UserSession.getInstance().getNodeId() + "_" + name;
    }
}
