package com.prilemex.openim.huanxin.model;

/**
 * What the chat helper keeps for the app: the chat account, the notification settings and the sync flags.
 */
public abstract class HXSDKModel {

    public abstract boolean saveHXId(String hxId);

    public abstract String getHXId();

    public abstract boolean savePassword(String pwd);

    public abstract String getPwd();

    public abstract void setGroupsSynced(boolean synced);

    public abstract boolean isGroupsSynced();

    public abstract void setContactSynced(boolean synced);

    public abstract boolean isContactSynced();

    public abstract void setBlacklistSynced(boolean synced);

    public abstract boolean isBacklistSynced();

    /**
     * Whether contacts come from the chat service's roster (true) or from the app's own server (false).
     */
    public abstract boolean getUseHXRoster();

    public abstract boolean getSettingMsgNotification();

    public abstract void setSettingMsgNotification(boolean enabled);

    public abstract boolean getSettingMsgSound();

    public abstract void setSettingMsgSound(boolean enabled);

    public abstract boolean getSettingMsgVibrate();

    public abstract void setSettingMsgVibrate(boolean enabled);

    public abstract boolean getSettingMsgSpeaker();

    public abstract void setSettingMsgSpeaker(boolean enabled);

    /**
     * Name of the app's main process; the chat client runs only there.
     */
    public abstract String getAppProcessName();
}
