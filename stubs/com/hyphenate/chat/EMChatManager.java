// Stand-in for the IM SDK's com.hyphenate.chat.EMChatManager (see README "Stand-ins"): sends messages through
// the in-process chat service, keeps the logged-in user's conversations and tells the message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends a message from the logged-in user: it is stored in the sender's conversation and handed to the
     * receiving user, or to everyone in the group or room. The message's status callback hears the result.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        EMChatStore.Account account = client.currentAccount();
        if (account == null) {
            fail(message, callback, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        if (message.getTo() == null || message.getTo().isEmpty()) {
            fail(message, callback, EMError.MESSAGE_INVALID, "message has no receiver");
            return;
        }
        if (message.getType() != EMMessage.Type.CMD && message.getBody() == null) {
            fail(message, callback, EMError.MESSAGE_INVALID, "message has no body");
            return;
        }
        message.setFrom(account.username);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(account, message, true).insertMessage(message);
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            if (body.getRemoteUrl() == null && body.getLocalUrl() != null) {
                body.setRemoteUrl(body.getLocalUrl());
            }
        }
        Map<String, EMMessage> copies = EMChatStore.get().deliver(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setDelivered(!copies.isEmpty());
        if (callback != null) {
            callback.onSuccess();
        }
        for (Map.Entry<String, EMMessage> e : copies.entrySet()) {
            if (e.getKey().equals(client.getCurrentUser())) {
                notifyReceived(Collections.singletonList(e.getValue()));
            } else {
                EMChatStore.get().addPending(e.getKey(), e.getValue());
            }
        }
    }

    private static void fail(EMMessage message, EMCallBack callback, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    /**
     * Keeps a message in the logged-in user's conversation without sending it.
     */
    public void saveMessage(EMMessage message) {
        EMChatStore.Account account = client.currentAccount();
        if (account == null || message.conversationId() == null) {
            return;
        }
        conversationOf(account, message, true).insertMessage(message);
    }

    private EMConversation conversationOf(EMChatStore.Account account, EMMessage message, boolean create) {
        String id = message.conversationId();
        EMConversation.EMConversationType type = EMConversation.typeOf(message.getChatType());
        if (type != EMConversation.EMConversationType.Chat) {
            EMChatStore.get().join(id, account.username);
        }
        return account.conversation(id, type, create);
    }

    /** Hands messages that reached the logged-in user to the listeners. */
    void notifyReceived(List<EMMessage> messages) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            (m.getType() == EMMessage.Type.CMD ? cmd : normal).add(m);
        }
        for (EMMessageListener l : listeners) {
            if (!normal.isEmpty()) {
                l.onMessageReceived(new ArrayList<>(normal));
            }
            if (!cmd.isEmpty()) {
                l.onCmdMessageReceived(new ArrayList<>(cmd));
            }
        }
    }

    /**
     * The logged-in user's conversation with this user, group or room, or null if there is none.
     */
    public EMConversation getConversation(String id) {
        EMChatStore.Account account = client.currentAccount();
        if (account == null || id == null) {
            return null;
        }
        synchronized (account) {
            return account.conversations.get(id);
        }
    }

    /**
     * The logged-in user's conversation; {@code createIfNotExists} opens it (and, for a group or room, makes
     * the user take part in it).
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMChatStore.Account account = client.currentAccount();
        if (account == null || id == null) {
            return null;
        }
        EMConversation conversation = account.conversation(id, type, createIfNotExists);
        if (conversation != null && type != EMConversation.EMConversationType.Chat) {
            EMChatStore.get().join(id, account.username);
        }
        return conversation;
    }

    /**
     * The logged-in user's conversations, once the messages the backend sent meanwhile have reached them (and
     * the listeners).
     */
    public Map<String, EMConversation> getAllConversations() {
        if (client.currentAccount() != null) {
            EMChatStore.get().receiveBackendMessages();
            notifyReceived(EMChatStore.get().takePending(client.getCurrentUser()));
        }
        return conversations();
    }

    private Map<String, EMConversation> conversations() {
        EMChatStore.Account account = client.currentAccount();
        if (account == null) {
            return new LinkedHashMap<>();
        }
        synchronized (account) {
            return new LinkedHashMap<>(account.conversations);
        }
    }

    /** Loads each conversation's latest messages into memory. */
    public void loadAllConversations() {
        EMChatStore.Account account = client.currentAccount();
        if (account == null) {
            return;
        }
        synchronized (account) {
            for (EMConversation c : account.conversations.values()) {
                if (c.getAllMessages().isEmpty()) {
                    c.resetLoaded(client.getOptions().getNumberOfMessagesLoaded());
                }
            }
        }
    }

    /**
     * Removes the conversation; with {@code deleteMessages} false its messages stay stored and come back when
     * the conversation is opened again.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMChatStore.Account account = client.currentAccount();
        if (account == null) {
            return false;
        }
        synchronized (account) {
            EMConversation c = account.conversations.get(id);
            if (c == null) {
                return false;
            }
            account.conversations.remove(id);
            if (!deleteMessages) {
                c.clear();
                account.removed.put(id, c);
            }
            return true;
        }
    }

    public EMMessage getMessage(String msgId) {
        EMChatStore.Account account = client.currentAccount();
        if (account == null) {
            return null;
        }
        synchronized (account) {
            for (EMConversation c : account.conversations.values()) {
                EMMessage m = c.findMessage(msgId);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : conversations().values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Marks a received message read, and tells its sender (the sent copy is marked acknowledged).
     */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        EMChatStore.Account account = client.requireAccount();
        EMConversation conversation = getConversation(to);
        EMMessage message = conversation == null ? null : conversation.findMessage(msgId);
        if (message == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "no message " + msgId);
        }
        message.setUnread(false);
        message.setAcked(true);
        EMChatStore.Account sender = EMChatStore.get().account(message.getFrom());
        if (sender == null || sender == account) {
            return;
        }
        String senderConversation = message.getChatType() == EMMessage.ChatType.Chat ? account.username : message.getTo();
        EMConversation sc;
        synchronized (sender) {
            sc = sender.conversations.get(senderConversation);
        }
        EMMessage sent = sc == null ? null : sc.findMessage(msgId);
        if (sent != null) {
            sent.setAcked(true);
        }
    }

    /**
     * Fetches a received file: attachments stay on this machine, so the sent file becomes the local copy.
     * The message's status callback hears the result.
     */
    public void downloadAttachment(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (!(message.getBody() instanceof EMFileMessageBody)) {
            if (callback != null) {
                callback.onError(EMError.MESSAGE_INVALID, "message has no attachment");
            }
            return;
        }
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        String source = body.getRemoteUrl() != null ? body.getRemoteUrl() : body.getLocalUrl();
        if (source == null || !new File(source).exists()) {
            body.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.FAILED);
            if (callback != null) {
                callback.onError(EMError.FILE_NOT_FOUND, "attachment not found: " + source);
            }
            return;
        }
        body.setLocalUrl(source);
        body.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
        if (callback != null) {
            callback.onProgress(100, "");
            callback.onSuccess();
        }
    }
}
