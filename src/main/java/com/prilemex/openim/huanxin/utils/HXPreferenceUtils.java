package com.prilemex.openim.huanxin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat settings kept in their own shared preferences: message notification, sound, vibration and speaker,
 * chat-room owner leave, and whether groups, contacts and the blacklist have been synced.
 */
public class HXPreferenceUtils {

    private static final String PREFERENCE_NAME = "hx_settings";

    private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
    private static final String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
    private static final String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";
    private static final String SHARED_KEY_SETTING_SPEAKER = "shared_key_setting_speaker";
    private static final String SHARED_KEY_SETTING_CHATROOM_OWNER_LEAVE = "shared_key_setting_chatroom_owner_leave";
    private static final String SHARED_KEY_GROUPS_SYNCED = "SHARED_KEY_GROUPS_SYNCED";
    private static final String SHARED_KEY_CONTACT_SYNCED = "SHARED_KEY_CONTACT_SYNCED";
    private static final String SHARED_KEY_BLACKLIST_SYNCED = "SHARED_KEY_BLACKLIST_SYNCED";

    private static HXPreferenceUtils instance;

    private final SharedPreferences preferences;

    private HXPreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HXPreferenceUtils(context);
        }
    }

    /**
     * {@link #init(Context)} must have run before.
     */
    public static synchronized HXPreferenceUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("HXPreferenceUtils.init(Context) was not called");
        }
        return instance;
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setSettingMsgNotification(boolean enabled) {
        put(SHARED_KEY_SETTING_NOTIFICATION, enabled);
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
    }

    public void setSettingMsgSound(boolean enabled) {
        put(SHARED_KEY_SETTING_SOUND, enabled);
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(SHARED_KEY_SETTING_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean enabled) {
        put(SHARED_KEY_SETTING_VIBRATE, enabled);
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(SHARED_KEY_SETTING_VIBRATE, true);
    }

    public void setSettingMsgSpeaker(boolean enabled) {
        put(SHARED_KEY_SETTING_SPEAKER, enabled);
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean(SHARED_KEY_SETTING_SPEAKER, true);
    }

    public void setSettingAllowChatroomOwnerLeave(boolean value) {
        put(SHARED_KEY_SETTING_CHATROOM_OWNER_LEAVE, value);
    }

    public boolean getSettingAllowChatroomOwnerLeave() {
        return preferences.getBoolean(SHARED_KEY_SETTING_CHATROOM_OWNER_LEAVE, true);
    }

    public void setGroupsSynced(boolean synced) {
        put(SHARED_KEY_GROUPS_SYNCED, synced);
    }

    public boolean isGroupsSynced() {
        return preferences.getBoolean(SHARED_KEY_GROUPS_SYNCED, false);
    }

    public void setContactSynced(boolean synced) {
        put(SHARED_KEY_CONTACT_SYNCED, synced);
    }

    public boolean isContactSynced() {
        return preferences.getBoolean(SHARED_KEY_CONTACT_SYNCED, false);
    }

    public void setBlacklistSynced(boolean synced) {
        put(SHARED_KEY_BLACKLIST_SYNCED, synced);
    }

    public boolean isBacklistSynced() {
        return preferences.getBoolean(SHARED_KEY_BLACKLIST_SYNCED, false);
    }
}
