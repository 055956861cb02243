package com.prilemex.user.activity.bean;

import java.util.List;

/**
 * The user's permissions in the login answer (UserInfoBean.permissions): the permission nodes the
 * account holds, each by its id (e.g. "5901" create net-disk share).
 */
public class PermissionEntity {

    private List<Node> nodes;

    public List<Node> getNodes() {
        return nodes;
    }

    public static class Node {
        private String id;

        public String getId() {
            return id;
        }
    }
}
