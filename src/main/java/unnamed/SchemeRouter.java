/*
 * Static helpers that send in-app broadcasts, read and write a key-value cache and the login
 * record, and launch web view activities. Every broadcast uses the same action, is limited to this
 * app's package, and carries an integer "type" extra (3, 4, 5 or 6) that tells the receiver which
 * other extras follow. Every launch builds a SchemeParamsBean holding the URL under "schema_info",
 * plus toolbar or flag extras for the chosen activity. Cache and account access opens a fresh
 * store, uses it and closes it within each call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.activity.BaseBetterWebviewActivity;
import com.base.library.activity.BaseBetterWebviewActivity2;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.AppCacheRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.db.domain.AppCacheBean;
import com.base.library.view.BaseWebviewActivity;
import com.base.library.view.BaseWebviewWhiteActivity;

public class SchemeRouter {

	public static final String TAG = LogUtil.buildTag(SchemeRouter.class);


	public static void broadcastAdminUsername(Context context,String adminUsername) {

		LogUtil.debug(TAG,"app_name = " + ApiConstants.appName + ", right app_name is ydxx");
		// Only one configured app name gets this broadcast; any other name returns before an
		// intent is built.
		if(!ApiConstants.appName.equals("ydxx")){
			return;
		}
		final int SPECIAL_ADMIN_USERNAME = 3;
		Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
		intent.putExtra("type",SPECIAL_ADMIN_USERNAME);
		intent.putExtra("app_admin_username",adminUsername);
		// Setting the package keeps this implicit broadcast inside the app, so receivers in other
		// apps do not get it.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

	public static AccountInfo loadLoginInfo(){
		AccountInfoRealm accountRealm = new AccountInfoRealm();
		// Opens a new store for this one read and closes it before returning.
		accountRealm.open();
		AccountInfo accountinfo=accountRealm.getLoginInfo();
		accountRealm.close();
		return  accountinfo;
	}

	public static String getAppCacheValue(String key){
		// An empty or null key gives an empty string, and so does a missing entry, so callers
		// cannot tell a missing entry from a stored empty value.
		if(TextUtils.isEmpty(key)){
			return  "";
		}
		AppCacheRealm cacheRealm = new AppCacheRealm();
		cacheRealm.open();
		// Uses the same empty second argument that saveAppCache passes to setData.
		AppCacheBean userSettingBean = cacheRealm.getData(key, "");
		cacheRealm.close();
		if(userSettingBean != null) {
			return  userSettingBean.getValue();
		}
		return  "";
	}

	public static void saveAppCache(String key,String value){
		// A null value or an empty key is dropped silently, but an empty value is still stored.
		if(TextUtils.isEmpty(key) || value == null){
			return;
		}

		// Oversized input is ignored without notice: a key over 200 characters or a value over
		// 100000 characters is not written, so a 201-character key stores nothing.
		if(key.length() > 200 || value.length() > 100000){
			return;
		}
		AppCacheRealm cacheRealm = new AppCacheRealm();
		cacheRealm.open();


		cacheRealm.setData(key, "", value, 0);
		cacheRealm.close();

	}

	public static void broadcastSubTypeAndId(Context context, long subtype, long id) {
		// Type 5 tells the receiver to read sub_type and id.
		final int NOTIFICATION_TYPES = 5;
		Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
		intent.putExtra("type",NOTIFICATION_TYPES);
		intent.putExtra("sub_type",subtype);
		intent.putExtra("id",id);
		intent.setPackage(context.getPackageName());

		context.sendBroadcast(intent);


	}

	public static void broadcastSchemeParams(Context context, long subtype, SchemeParamsBean params) {
		// Type 6 puts the whole SchemeParamsBean in the intent, so it must be Serializable or
		// Parcelable for putExtra to accept it.
		final int NOTIFICATION_TYPES = 6;
		Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
		intent.putExtra("type",NOTIFICATION_TYPES);
		intent.putExtra("sub_type",subtype);
		intent.putExtra("scheme_params",params);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void openBetterWebview(Context context,String url) {
		Intent webview = new Intent(context, BaseBetterWebviewActivity.class);
		// The default toolbar type comes from ToolbarUtils; openBetterWebviewWithToolbar makes the
		// same launch with a type the caller chooses.
		webview.putExtra("toolbar_type", ToolbarUtils.getDefaultToolbarType());
		SchemeParamsBean params = new SchemeParamsBean();
		params.setUrl(url);
		webview.putExtra("schema_info",params);
		context.startActivity(webview);
	}


	public static void openBetterWebviewWithToolbar(Context c,String url,int toolbar_type) {
		Intent webview = new Intent(c, BaseBetterWebviewActivity.class);
		webview.putExtra("toolbar_type", toolbar_type);
		SchemeParamsBean params = new SchemeParamsBean();
		params.setUrl(url);
		webview.putExtra("schema_info",params);
		c.startActivity(webview);
	}


	public static void openBetterWebviewWithExtra(Context context, String extra, String url) {
		Intent webview = new Intent(context, BaseBetterWebviewActivity.class);
		// A title is attached only when extra is non-empty; otherwise the activity gets no title
		// extra.
		if(!TextUtils.isEmpty(extra)){
			ToolbarUtils.putTitle(webview,extra);
		}
		webview.putExtra("toolbar_type", ToolbarUtils.getDefaultToolbarType());
		SchemeParamsBean params = new SchemeParamsBean();
		params.setUrl(url);
		webview.putExtra("schema_info",params);
		context.startActivity(webview);
	}

	public static void openBetterWebviewWithExtraAndToolbar(Context context, String extra, String url,int toolbar) {
		Intent webview = new Intent(context, BaseBetterWebviewActivity.class);
		if(!TextUtils.isEmpty(extra)){
			ToolbarUtils.putTitle(webview, extra);
		}
		webview.putExtra("toolbar_type", toolbar);
		SchemeParamsBean params = new SchemeParamsBean();
		params.setUrl(url);
		webview.putExtra("schema_info", params);
		context.startActivity(webview);
	}

	public static void openWebPage(Context context,String url,String title,boolean keepParentIntent,boolean whiteActivity){
		Intent intent;
		if(whiteActivity){
			intent = new Intent(context,BaseWebviewWhiteActivity.class);
		}else {
			intent = new Intent(context,BaseWebviewActivity.class);
		}

		SchemeParamsBean tempParams = new SchemeParamsBean();
		tempParams.setUrl(url);
		tempParams.setTitle(title);
		intent.putExtra("schema_info",tempParams);
		// This flag is inverted: true stores 0 and false stores 1, so the reader must treat 0 as
		// keep.
		if(keepParentIntent){
			intent.putExtra("keep_parent_intent",0);
		}else {
			intent.putExtra("keep_parent_intent",1);
		}


		context.startActivity(intent);
	}

	public static void openWebPageWithoutToolbar(Context context,String url,String title,boolean keepParentIntent,boolean whiteActivity,boolean no_toolbar){
		Intent intent;
		if(whiteActivity){
			intent = new Intent(context,BaseWebviewWhiteActivity.class);
		}else {
			intent = new Intent(context,BaseWebviewActivity.class);
		}

		SchemeParamsBean tempParams = new SchemeParamsBean();
		tempParams.setUrl(url);
		tempParams.setTitle(title);
		intent.putExtra("schema_info",tempParams);
		if(keepParentIntent){
			intent.putExtra("keep_parent_intent",0);
		}else {
			intent.putExtra("keep_parent_intent",1);
		}

		// Unlike keep_parent_intent, no_toolbar uses 1 for true.
		if(no_toolbar){
			intent.putExtra("no_toolbar",1);
		}else{
			intent.putExtra("no_toolbar",0);
		}

		context.startActivity(intent);
	}


	public static void openBetterWebviewWithToolbarFlag(Context context, String url, boolean old_right_click_panel_flag) {
		Intent webview = new Intent(context, BaseBetterWebviewActivity.class);
		// Maps true to toolbar type 1 and false to 0, instead of taking the type directly.
		if(old_right_click_panel_flag){
			webview.putExtra("toolbar_type",1);
		}else{
			webview.putExtra("toolbar_type",0);
		}
		SchemeParamsBean params = new SchemeParamsBean();
		params.setUrl(url);
		webview.putExtra("schema_info",params);
		context.startActivity(webview);
	}

	public static void openBetterWebview2(Context context, String url,int toolbar_type) {
		// The same launch as openBetterWebviewWithToolbar, but it targets
		// BaseBetterWebviewActivity2.
		Intent webview2 = new Intent(context, BaseBetterWebviewActivity2.class);
		webview2.putExtra("toolbar_type",toolbar_type);
		SchemeParamsBean settings = new SchemeParamsBean();
		settings.setUrl(url);
		webview2.putExtra("schema_info",settings);
		context.startActivity(webview2);
	}

	public static void broadcastMessageDetails(Context context,String toUsername,int toUsertype,long toUserid,int appType,String typeName,int subtype,long id,String title,String details,String regdate ){
		// Type 4 carries the full message fields. The subtype goes under "subtype" here, while
		// types 5 and 6 use "sub_type", so the receiver must read the key that matches the type.
		final int NOTIFICATION_TYPES = 4;

		Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
		intent.putExtra("type",NOTIFICATION_TYPES);
		intent.putExtra("to_username",toUsername);
		intent.putExtra("to_usertype",toUsertype);
		intent.putExtra("to_userid",toUserid);
		intent.putExtra("app_type",appType);
		intent.putExtra("typeName",typeName);
		intent.putExtra("subtype",subtype);
		intent.putExtra("id",id);
		intent.putExtra("title",title);
		intent.putExtra("details",details);
		intent.putExtra("date",regdate);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
