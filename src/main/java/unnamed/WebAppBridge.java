/*
 * Connects a web page with the app. The static sendPushMsgToWeb injects a push message by
 * evaluating a JavaScript call in the page. The @JavascriptInterface methods let page script close
 * the hosting activity with a result, read device and user details as JSON strings, and store or
 * read strings in the web cache scope.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Android 和 H5 交互
 */
public class WebAppBridge {

    public static final String TAG = LogUtil.buildTag(WebAppBridge.class);
    /**
     * Must be an Activity for delCurPage; the no-argument constructor leaves it null, which makes
     * delCurPage return without doing anything.
     */
    public Context context = null;

    public WebAppBridge() {
    }

    public WebAppBridge(Context context) {
        this.context = context;
    }

    public static boolean sendPushMsgToWeb(WebView webView, String message) {
        // Returns false without evaluating anything when there is no view or the message is null
        // or empty.
        if (webView == null || TextUtils.isEmpty(message)) {
            return false;
        }
        // 转义后再拼入 js 字符串，避免消息内容被当作脚本执行
        String escaped = message.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        String jsStr = "app_call.teaching.get_push_msg('" + escaped + "')";
        // Removes every javascript: substring from the whole call, message text included, so a
        // message "see javascript:x" arrives as "see x".
        if (jsStr.contains("javascript:")) {
            jsStr = jsStr.replaceAll("javascript:", "");
        }
        final String jsStr2 = jsStr;
        webView.evaluateJavascript(jsStr2, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //此处为 js 返回的结果 ;
            }
        });
        LogUtil.debug(TAG, "jsStr = " + jsStr2);
        return true;
    }


    @JavascriptInterface
    public void delCurPage(int needRefresh, int type) {
        if (context == null) {
            return;
        }
        // The extras are written into the activity's own launch intent, which is returned with
        // result code 20088 before the activity finishes.
        Intent intent = ((Activity) context).getIntent();
        intent.putExtra("need_refresh", needRefresh);
        intent.putExtra("type", type);
        LogUtil.debug(TAG, "delCurPage(" + needRefresh + "," + type + ")");
        ((Activity) context).setResult(20088, intent);
        ((Activity) context).finish();
    }


    /**
     * app 设备信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        Gson gson = new GsonBuilder().create();
        Map<String, String> deviceInfo = new HashMap<>();
        // The mac value falls back to an empty string when none is stored.
        deviceInfo.put("device_mac", UserSession.getString4("mac", ""));
        deviceInfo.put("server_address", ApiConfig.baseUrl);
        deviceInfo.put("push_server_address", ApiConfig.pushBaseUrl);
        LogUtil.info(TAG, "deviceInfo = " + gson.toJson(deviceInfo));
        return gson.toJson(deviceInfo);
    }

    /**
     * app 用户信息
     */
    @JavascriptInterface
    public String getUserInfoFromApp() {
        Gson gson = new GsonBuilder().create();
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("token", UserSession.getInstance().getToken());
        userInfo.put("domain", ApiConfig.baseUrl);
        userInfo.put("user_id", UserSession.getInstance().getUid());
        // Converted to a string so every value in the JSON map is a string.
        userInfo.put("user_type", UserSession.getInstance().getUserType() + "");
        userInfo.put("user_logo", UserSession.getInstance().getLogo());
        userInfo.put("user_nick", UserSession.getInstance().getNickName());
        // Only the key set is logged, keeping the token and other user values out of the log.
        LogUtil.info(TAG, "userInfo keys = " + userInfo.keySet());
        return gson.toJson(userInfo);
    }
    //設置緩存值
    @JavascriptInterface
    public boolean setAppCache(String keyIn, String valyeIn) {
     // Stores under the web scope shared with getAppCache; the returned boolean comes straight
     // from AppCacheStore.put.
     return AppCacheStore.put("web", keyIn, valyeIn);
    }
    //獲得緩存值
    @JavascriptInterface
    public String getAppCache(String keyOut) {
        // Reads only from the web scope that setAppCache writes to.
        return AppCacheStore.get("web", keyOut);
    }

}
