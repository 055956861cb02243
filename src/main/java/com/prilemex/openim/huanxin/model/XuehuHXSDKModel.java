/*
 * Supplies the chat SDK's model layer: login credentials kept in the default shared preferences,
 * sync flags and notification settings delegated to HXPreferenceUtils, and local contact rows
 * written through UserDao. The constructor must run first, since it initialises HXPreferenceUtils
 * and the app directories that the other methods rely on. Notification getters read through
 * valueCache and load from preferences on a miss, while the matching setters write both
 * preferences and cache so the two stay in step. Users and groups from the app's beans are turned
 * into User rows (type 1 for a person, type 2 for a group) owned by the current session's chat
 * user name before being saved.
 */
package com.prilemex.openim.huanxin.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.db.DemoDBManager;
import com.prilemex.openim.huanxin.db.UserDao;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.utils.HXPreferenceUtils;
import com.prilemex.openim.huanxin.utils.PathUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.DateUtil;

public class XuehuHXSDKModel extends HXSDKModel {
    /**
     * Keys of valueCache: the four setting keys hold Boolean values and the two Disabled keys hold
     * List<String> values, so each reader casts to the matching type.
     */
    public static enum Key{
        VibrateAndPlayToneOn,
        VibrateOn,
        PlayToneOn,
        SpakerOn,
        DisabledGroups,
        DisabledIds
    }

    /**
     * Keys under which saveHXId and savePassword write, and getHXId and getPwd read, the default
     * shared preferences.
     */
    private static final String PREF_PWD = "password";
    private static final String PREF_USERNAME = "username";

    public Context context = null;

    public UserDao dao = null;

    /**
     * In-memory layer in front of the preferences; a key that is absent from the map counts as not
     * yet loaded.
     */
    public Map<Key, Object> valueCache = new HashMap<Key, Object>();

    public XuehuHXSDKModel(Context ctx) {
        context = ctx;
        // Initialises the preference helper that the sync and setting methods below reach through
        // getInstance().
        HXPreferenceUtils.init(context);
        PathUtil.getInstance().initDirs(null, ApiConstants.appName, context);
    }
    
    public Map<String, User> getContactList() {
    	// A fresh UserDao is opened on each call rather than the shared dao field, and rows are
    	// filtered by the current session's chat user name, so the result depends on who is logged
    	// in.
    	UserDao dao = new UserDao(context);
    	Map<String, User> users = dao.getContactList(UserSession.getInstance().getHxUserName());    	
        return users;
    }

    public void closeDB() {
        try{
            // Any exception from closing is swallowed, so callers get no signal if the close
            // fails.
            DemoDBManager.getInstance().closeDB();
        }catch(Exception e){

        }
    }

    @Override
    public String getHXId() {
        // Yields null when no id has been saved yet.
        String username = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_USERNAME, null);
        return username;
    }

    @Override
    public String getPwd() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PWD, null);
    }

    public List<String> getDisabledGroups() {
        List<String> disabledGroups = (List<String>) valueCache.get(Key.DisabledGroups);
        // The shared dao field is created lazily here and in each of the disabled-list setters.
        if(dao == null){
            dao = new UserDao(context);
        }
        if(disabledGroups == null){

            //保存值
            valueCache.put(Key.DisabledGroups, disabledGroups);
        }


        return disabledGroups;
    }

    public List<String> getDisabledIds() {
        List<String> disabledIds = (List<String>) valueCache.get(Key.DisabledIds);
        if(dao == null){
            dao = new UserDao(context);
        }
        if(disabledIds == null){

            valueCache.put(Key.DisabledIds, disabledIds);
        }

        return disabledIds;
    }

    public void setDisabledGroups(List<String> groups) {
        if(dao == null){
            dao = new UserDao(context);
        }

        // The list is kept only in valueCache and is not written to preferences, so it lasts for
        // the life of this object.
        valueCache.put(Key.DisabledGroups, groups);
    }

    public void setDisabledIds(List<String> ids) {
        if(dao == null){
            dao = new UserDao(context);
        }
        valueCache.put(Key.DisabledIds, ids);

    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return HXPreferenceUtils.getInstance().getSettingAllowChatroomOwnerLeave();
    }

    @Override
    public void setGroupsSynced(boolean synced) {
        HXPreferenceUtils.getInstance().setGroupsSynced(synced);
    }

    @Override
    public void setContactSynced(boolean synced) {
        HXPreferenceUtils.getInstance().setContactSynced(synced);
    }

    @Override
    public void setBlacklistSynced(boolean synced) {
        HXPreferenceUtils.getInstance().setBlacklistSynced(synced);
    }

    @Override
    public boolean isGroupsSynced() {
        return HXPreferenceUtils.getInstance().isGroupsSynced();
    }

    @Override
    public boolean isContactSynced() {
        return HXPreferenceUtils.getInstance().isContactSynced();
    }

    @Override
    public boolean isBacklistSynced() {
        return HXPreferenceUtils.getInstance().isBacklistSynced();
    }

    @Override
    public boolean saveHXId(String hxId) {
        // commit() writes synchronously and returns whether the write succeeded; that result is
        // passed back to the caller.
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_USERNAME, hxId).commit();
    }

    @Override
    public boolean savePassword(String pwd) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PWD, pwd).commit();
    }

    public boolean saveContactList(List<User> contactList) {
    	UserDao dao = new UserDao(context);

        return true;
    }

    public void allowChatroomOwnerLeave(boolean value) {
        HXPreferenceUtils.getInstance().setSettingAllowChatroomOwnerLeave(value);
    }

    @Override
    public boolean getUseHXRoster() {
        return false;
    }

    @Override
    public boolean getSettingMsgNotification() {
        Object val = valueCache.get(XuehuHXSDKModel.Key.VibrateAndPlayToneOn);

        // On a cache miss the value is loaded from preferences and cached, so later calls skip the
        // preference read.
        if(val == null){
            val = HXPreferenceUtils.getInstance().getSettingMsgNotification();
            valueCache.put(XuehuHXSDKModel.Key.VibrateAndPlayToneOn, val);
        }

        // Falls back to enabled (true) when no value could be obtained.
        return (val == null) ? true : (Boolean)val;
    }

    @Override
    public boolean getSettingMsgSound() {
        Object val = valueCache.get(XuehuHXSDKModel.Key.PlayToneOn);

        if(val == null){
            val = HXPreferenceUtils.getInstance().getSettingMsgSound();
            valueCache.put(XuehuHXSDKModel.Key.PlayToneOn, val);
        }

        return (val == null) ? true : (Boolean)val;
    }

    @Override
    public boolean getSettingMsgVibrate() {
        Object val = valueCache.get(XuehuHXSDKModel.Key.VibrateOn);

        if(val == null){
            val = HXPreferenceUtils.getInstance().getSettingMsgVibrate();
            valueCache.put(XuehuHXSDKModel.Key.VibrateOn, val);
        }

        return (val == null) ? true : (Boolean)val;
    }

    @Override
    public boolean getSettingMsgSpeaker() {
        Object val = valueCache.get(XuehuHXSDKModel.Key.SpakerOn);

        if(val == null){
            val = HXPreferenceUtils.getInstance().getSettingMsgSpeaker();
            valueCache.put(XuehuHXSDKModel.Key.SpakerOn, val);
        }

        return (val == null) ? true : (Boolean)val;
    }

    @Override
    public void setSettingMsgNotification(boolean enabled) {
        // Preferences are written first and the cache second, so the getter returns the new value
        // on its next call without reloading.
        HXPreferenceUtils.getInstance().setSettingMsgNotification(enabled);
        valueCache.put(XuehuHXSDKModel.Key.VibrateAndPlayToneOn, enabled);
    }

    @Override
    public void setSettingMsgSound(boolean enabled) {
        HXPreferenceUtils.getInstance().setSettingMsgSound(enabled);
        valueCache.put(XuehuHXSDKModel.Key.PlayToneOn, enabled);
    }

    @Override
    public void setSettingMsgVibrate(boolean enabled) {
        HXPreferenceUtils.getInstance().setSettingMsgVibrate(enabled);
        valueCache.put(XuehuHXSDKModel.Key.VibrateOn, enabled);
    }

    @Override
    public void setSettingMsgSpeaker(boolean enabled) {
        HXPreferenceUtils.getInstance().setSettingMsgSpeaker(enabled);
        valueCache.put(XuehuHXSDKModel.Key.SpakerOn, enabled);
    }

    @Override
    public String getAppProcessName() {
        return context.getPackageName();
    }

	public User getUserFromUserInfoBean(UserInfoBean user) {
		User u = new User();
		u.setAvatar(user.getLogo());
		// Concatenating with "" turns the uid into text, so a uid of 42 gives "42" for both eid
		// and id.
		u.setEid(user.getUid()+"");
		u.setHeader(user.getFirst_letter());
		u.setId(user.getUid()+"");
		u.setNick(user.getNick());
		UserSession.getInstance();
		u.setOwner(UserSession.getInstance().getHxUserName());
		// Type 1 marks a person row; getUserFromGroupInfoBean uses 2 for groups.
		u.setType(1);
		// If getHxUsername returns null, the concatenation stores the text "null".
		u.setUsername(user.getHxUsername()+"");
		u.setTime(DateUtil.getCurrentTime());
		return u;
	}
	
	public User getUserFromGroupInfoBean(GroupBaseBean g) {
		User u = new User();
		u.setAvatar(g.getLogo());
		u.setEid(g.getId()+"");
		u.setId(g.getId()+"");
		u.setNick(g.getName());
		u.setOwner(UserSession.getInstance().getHxUserName());
		u.setType(2);
		// Group rows use the group's chat id as their username, which is why
		// saveContactFromGroupInfo rejects groups that lack one.
		u.setUsername(g.getHuanxin_id()+"");
		u.setTime(DateUtil.getCurrentTime());
		return u;
	}
	
	
	
	public void saveContactFromUserInfo(UserInfoBean user){
		// A null bean is ignored and nothing is written.
		if (user == null) {
			return;
		}
		UserDao dao = new UserDao(context);
		User u = getUserFromUserInfoBean(user);
		LogUtil.info("dandy", "saveContactFromUserInfo "+u.toString());
		dao.saveContact(u);
	}
	
	public void saveContactFromGroupInfo(GroupBaseBean group){
		if (group == null) {
			return;
		}
		// Groups whose chat id is null or empty are skipped, so no row is saved with an empty
		// username.
		if (group.getHuanxin_id() == null || group.getHuanxin_id().equals("")) {
			return;
		}
		UserDao dao = new UserDao(context);
		User u = getUserFromGroupInfoBean(group);
		dao.saveContact(u);
	}

}
