/*
 * Builds the common key/value map sent with requests: fixed platform tags, the app name, version,
 * device and network details from UserSession, the OS release and model from Build, an
 * epoch-millisecond "_v" value and the session token. getBaseParams only delegates, so each call
 * returns a new, mutable HashMap.
 */
package com.base.library.retrofit;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiConstants;
import unnamed.AppConfig;
import unnamed.UserSession;

/**
 * 功能描述：网络请求的baseParams
 */

public class BaseParams {

    public static Map<String, String> getBaseMapParams() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");//客户端类型  android
        params.put("app_name", ApiConstants.appName);
        params.put("app_version", UserSession.getInstance().getVersionName());
        params.put("device_id", UserSession.getInstance().getDeviceId());
        params.put("net_env", UserSession.getInstance().getNetStatus());//网络状态 wifi 4g
        params.put("os", "android_" + Build.VERSION.RELEASE);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_name", Build.MODEL);
        params.put("device_token", "");//手机推送ID（非必须）
        params.put("mac", "");//mac地址 （非必须）
        params.put("token_uid", UserSession.getInstance().getUid());//用户token（非必须）
        // "_v" changes every millisecond, so two maps built at different times differ in this
        // entry.
        params.put("_v", System.currentTimeMillis() + "");
        params.put("token", UserSession.getInstance().getToken());
        return params;
    }


    public static Map<String, String> getBaseParams() {
        return getBaseMapParams();
    }

}
