// Stand-in for the IM SDK's com.hyphenate.chat.EMConversation (see README "Stand-ins"). A conversation of one
// user with another user, a group or a chat room: every message kept for it (the local store) and the part of
// them loaded into memory since log in.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    /** Every stored message, oldest first. */
    private final List<EMMessage> stored = new ArrayList<>();
    /** The stored messages loaded into memory, oldest first. */
    private final List<EMMessage> loaded = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /** Stores a message (once per id, in time order) and loads it into memory. */
    synchronized void insertMessage(EMMessage message) {
        if (findStored(message.getMsgId()) >= 0) {
            return;
        }
        int i = stored.size();
        while (i > 0 && stored.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        stored.add(i, message);
        int j = loaded.size();
        while (j > 0 && loaded.get(j - 1).getMsgTime() > message.getMsgTime()) {
            j--;
        }
        loaded.add(j, message);
    }

    /** Starts a new session: only the latest {@code count} stored messages are in memory. */
    synchronized void resetLoaded(int count) {
        loaded.clear();
        loaded.addAll(stored.subList(Math.max(0, stored.size() - count), stored.size()));
    }

    synchronized EMMessage findMessage(String msgId) {
        int i = findStored(msgId);
        return i < 0 ? null : stored.get(i);
    }

    private int findStored(String msgId) {
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The messages loaded into memory, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(loaded);
    }

    /**
     * Loads up to {@code pageSize} stored messages older than {@code startMsgId} (the newest ones when it is null
     * or unknown) into memory and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? -1 : findStored(startMsgId);
        if (end < 0) {
            end = stored.size();
        }
        List<EMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < pageSize; i--) {
            EMMessage m = stored.get(i);
            if (!loaded.contains(m)) {
                page.add(0, m);
            }
        }
        List<EMMessage> merged = new ArrayList<>(page);
        merged.addAll(loaded);
        merged.sort((a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
        loaded.clear();
        loaded.addAll(merged);
        return page;
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        EMMessage message = findMessage(msgId);
        if (message != null && markAsRead) {
            message.setUnread(false);
        }
        return message;
    }

    /** Number of stored messages. */
    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : stored) {
            if (m.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : stored) {
            m.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage m = findMessage(msgId);
        if (m != null) {
            m.setUnread(false);
        }
    }

    public synchronized void removeMessage(String msgId) {
        int i = findStored(msgId);
        if (i >= 0) {
            loaded.remove(stored.remove(i));
        }
    }

    /** Drops the messages from memory; they stay stored. */
    public synchronized void clear() {
        loaded.clear();
    }

    public synchronized void clearAllMessages() {
        loaded.clear();
        stored.clear();
    }
}
