// Stand-in for the IM SDK's com.hyphenate.chat.EMChatRoom (see README "Stand-ins").
package com.hyphenate.chat;

import java.util.List;

public class EMChatRoom {

    private final String id;
    private final String name;

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getMemberList() {
        return EMChatStore.get().members(id);
    }

    public int getMemberCount() {
        return getMemberList().size();
    }
}
