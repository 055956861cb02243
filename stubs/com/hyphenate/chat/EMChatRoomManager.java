// Stand-in for the IM SDK's com.hyphenate.chat.EMChatRoomManager (see README "Stand-ins"): chat rooms of the
// in-process chat service. A room exists once someone joins it.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {

    private final EMClient client;
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String user = client.getCurrentUser();
        if (user == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        if (roomId == null || roomId.isEmpty()) {
            callback.onError(EMError.CHATROOM_INVALID_ID, "no chat room id");
            return;
        }
        EMChatRoom room = EMChatStore.get().room(roomId, true);
        EMChatStore.get().join(roomId, user);
        callback.onSuccess(room);
        for (EMChatRoomChangeListener l : listeners) {
            l.onMemberJoined(roomId, user);
        }
    }

    public EMChatRoom getChatRoom(String roomId) {
        return EMChatStore.get().room(roomId, false);
    }

    public void leaveChatRoom(String roomId) {
        String user = client.getCurrentUser();
        EMChatRoom room = EMChatStore.get().room(roomId, false);
        if (user == null || room == null || !EMChatStore.get().leave(roomId, user)) {
            return;
        }
        for (EMChatRoomChangeListener l : listeners) {
            l.onMemberExited(roomId, room.getName(), user);
        }
    }
}
