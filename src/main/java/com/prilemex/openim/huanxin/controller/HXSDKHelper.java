package com.prilemex.openim.huanxin.controller;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.prilemex.openim.huanxin.model.HXNotifier;
import com.prilemex.openim.huanxin.model.HXSDKModel;

import unnamed.ChatUtils;

/**
 * Sets up the chat client once for the app and holds what it needs: the app context, the model, the
 * notifier and the connection listener. The app's subclass supplies the model, notifier and listeners;
 * the last helper created is {@link #getInstance()}.
 */
public abstract class HXSDKHelper {

    private static HXSDKHelper me;

    protected Context appContext;
    protected HXSDKModel hxModel;
    protected HXNotifier notifier;
    protected EMConnectionListener connectionListener;
    private boolean sdkInited;

    /** Set while an audio or video call screen is open; a notification then opens that screen. */
    public boolean isVideoCalling;
    public boolean isVoiceCalling;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * Starts the chat client with the app's options, then the model, the notifier and the listeners.
     * Later calls do nothing.
     */
    public synchronized boolean onInit(Context context) {
        if (sdkInited) {
            return true;
        }
        appContext = context.getApplicationContext();
        hxModel = createModel();
        EMClient.getInstance().init(appContext, ChatUtils.buildChatOptions(appContext));
        initHXOptions();
        notifier = createNotifier();
        notifier.init(appContext);
        notifier.setNotificationInfoProvider(getNotificationListener());
        initListener();
        sdkInited = true;
        return true;
    }

    public boolean isSdkInited() {
        return sdkInited;
    }

    public Context getAppContext() {
        return appContext;
    }

    public HXSDKModel getModel() {
        return hxModel;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    /**
     * The logged-in chat user name, else the one the model saved.
     */
    public String getHXId() {
        String current = EMClient.getInstance().getCurrentUser();
        if (current != null) {
            return current;
        }
        return hxModel == null ? null : hxModel.getHXId();
    }

    public abstract HXSDKModel createModel();

    public HXNotifier createNotifier() {
        return new HXNotifier();
    }

    public HXNotifier.HXNotificationInfoProvider getNotificationListener() {
        return null;
    }

    /**
     * Hook for settings that the subclass adds to the client options.
     */
    public void initHXOptions() {
    }

    /**
     * Listens to the connection: the same account logging in elsewhere, or the account being removed.
     */
    public void initListener() {
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int errorCode) {
                if (errorCode == EMError.USER_REMOVED) {
                    onCurrentAccountRemoved();
                } else if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    onConnectionConflict();
                }
            }
        };
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    public void onConnectionConflict() {
    }

    public void onCurrentAccountRemoved() {
    }

    /**
     * Logs out of the chat client (dropping the push token) and clears the notifier.
     */
    public void logout(final EMCallBack callback) {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (notifier != null) {
                    notifier.reset();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}
