// Stand-in for the IM SDK's com.hyphenate.chat.EMClient (see README "Stand-ins"). The SDK needs a native
// library and the provider's servers; this client does the same jobs inside this process: accounts,
// log in / log out, and the managers below over the in-process chat service (EMChatStore).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private boolean sdkInited;
    private volatile String currentUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        if (options != null) {
            this.options = options;
        }
        sdkInited = true;
    }

    public boolean isSdkInited() {
        return sdkInited;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    /**
     * Logs in. The first log in with a user name opens that account with the password given; later ones must
     * give the same password. Messages that reached the user meanwhile (those the backend sent included) are
     * then handed to the message listeners.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "password is empty");
            return;
        }
        EMChatStore.Account account;
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "already logged in as " + currentUser);
                return;
            }
            account = EMChatStore.get().openAccount(username, password);
            if (!password.equals(account.password)) {
                callback.onError(EMError.USER_AUTHENTICATION_FAILED, "wrong user name or password");
                return;
            }
            currentUser = username;
            synchronized (account) {
                for (EMConversation c : account.conversations.values()) {
                    c.resetLoaded(options.getNumberOfMessagesLoaded());
                }
            }
        }
        callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
        EMChatStore.get().receiveBackendMessages();
        chatManager.notifyReceived(EMChatStore.get().takePending(username));
    }

    /**
     * Logs out. {@code unbindToken} also drops the push token; there is no push token here to drop.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public int logout(boolean unbindToken) {
        logout(unbindToken, null);
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    EMChatStore.Account currentAccount() {
        return EMChatStore.get().account(currentUser);
    }

    EMChatStore.Account requireAccount() throws HyphenateException {
        EMChatStore.Account account = currentAccount();
        if (account == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return account;
    }

    /**
     * Sets the nick name that others see in push notifications of this user's messages.
     */
    public boolean updateCurrentUserNick(String nick) throws HyphenateException {
        EMChatStore.Account account = requireAccount();
        account.nick = nick;
        return true;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    List<EMConnectionListener> connectionListeners() {
        return new ArrayList<>(connectionListeners);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
