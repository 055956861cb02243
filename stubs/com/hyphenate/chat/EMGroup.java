// Stand-in for the IM SDK's com.hyphenate.chat.EMGroup (see README "Stand-ins"): a group of the in-process chat
// service; its members are the users taking part in its conversation.
package com.hyphenate.chat;

import java.util.List;

public class EMGroup {

    private final String groupId;
    private String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        return EMChatStore.get().members(groupId);
    }
}
