/*
 * Starts the app's screens and its background service, and detects when the installed version
 * differs from the one last recorded. checkVersionDelayed either posts the check to the main
 * looper after a delay or runs it at once. checkAppVersion compares the version name stored in
 * Prefs with the installed one. On a change, or always in debug mode, it runs the onVersionChanged
 * hook, then the caller's callback, and then stores the new version. The open methods build
 * explicit intents, some choosing their target activity from configuration or terminal type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.base.library.common.app.BaseApplication;
import com.prilemex.applibrary.R;
import com.prilemex.applibrary.activity.AppManageActivity;
import com.prilemex.applibrary.activity.LoginActivity;
import com.prilemex.applibrary.activity.LoginNewActivity;
import com.prilemex.applibrary.activity.OperationDataChangeActivity;
import com.prilemex.applibrary.activity.OperationManageActivity;
import com.prilemex.applibrary.activity.PadLoginActivity;
import com.prilemex.applibrary.service.AppCronService;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.user.activity.AccountInfoActivity;

public class AppNavigator {
    public static final String TAG = LogUtil.buildTag(AppNavigator.class);

    /**
     * A positive delayTime posts the check to the main thread's looper. A delay of zero or less
     * runs checkAppVersion synchronously on the calling thread.
     */
    public static void checkVersionDelayed(final Context context, long delayTime, final WebCallback callback) {
        if (delayTime > 0) {
            new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    runVersionCheck(context, callback);
                }
            }, delayTime);
        } else {
            checkAppVersion(context, callback);
        }
    }

    public static void runVersionCheck(Context context, WebCallback callback) {
        checkAppVersion(context, callback);
    }

    public static void checkAppVersion(Context context, WebCallback callback) {
        // "0.0.0" is passed as the default, so a missing stored value still gives a non-empty
        // oldVer to compare with.
        String oldVer = Prefs.getString3("app_version", "0.0.0");
        String curVer = AppInfoUtils.getVersionName(context);
        LogUtil.debug(TAG, "oldVer = " + oldVer + ", curVer = " + curVer);
        // Debug mode forces this branch on every call. Otherwise both names must be non-empty and
        // differ; for example, "1.0.0" stored against "1.1.0" installed.
        if (DebugModeChecker.isDebugMode() ||
                (!TextUtils.isEmpty(oldVer) &&
                        !TextUtils.isEmpty(curVer) &&
                        !oldVer.equals(curVer))) {
            // Each step has its own try block, so a failing hook cannot stop the callback, and
            // neither can stop the new version from being stored.
            try {
                onVersionChanged(context, oldVer, curVer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (callback != null) {
                    callback.onVersionChanged(oldVer, curVer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.info(TAG, "change app version to " + curVer);
            // The version is written last, so if the process dies before this line, the next check
            // sees the change again.
            Prefs.putString("app_version", curVer);
        }
    }

    /**
     * Called by checkAppVersion with the stored and installed version names, before the callback;
     * exceptions thrown here are caught by the caller.
     */
    public static void onVersionChanged(Context context, String oldVer, String curVer) {
    }

    public void logout(Context context) {
        if (ApiConstants.isDebug) {
            ToastUtil.show(context, "没有登录环信！！！");
        } else {
            UserSession.getInstance().saveUserInfo();
            // Outside debug mode, the user info is saved before the login helper runs.
            new HuanxinLoginHelper().loginHuanxin(context);
        }
    }

    public static void openLogin(Activity activity, boolean isFinish) {
        Intent intent;
        // The non-pad intent is chosen by the special-school setting, but a "pad" terminal type
        // replaces it with PadLoginActivity when the activity is started.
        if (AppConfig.getInstance(BaseApplication.getAppName()).isSpecialSchool()) {
            intent = new Intent(activity, LoginNewActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        //对平板终端进行设置,切换登录界面...
        activity.startActivity(ApiConstants.getTerminalType().equals("pad") ?
                new Intent(activity, PadLoginActivity.class) :
                intent);
        // The caller's activity is finished only after the new screen has been started.
        if (isFinish) {
            activity.finish();
        }
    }

    public static void openAppManage(Activity activity) {
        activity.startActivity(new Intent(activity, AppManageActivity.class));
        // overridePendingTransition must come right after startActivity to apply these animations
        // to that transition.
        activity.overridePendingTransition(R.anim.app_manager_open, R.anim.app_manager_close);
    }

    public static void startCronService(Context context) {
        Intent intent = new Intent(context, AppCronService.class);
        // From Android 8.0 (API 26), a background app has to use startForegroundService, and the
        // service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopCronService(Context context) {
        Intent intent = new Intent(context, AppCronService.class);
        context.stopService(intent);
    }

    public static void openDataChange(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, OperationDataChangeActivity.class);
        ToolbarUtils.putTitle(intent, title);
        intent.putExtra("url", url);
        // Request code 500 is what the caller's onActivityResult must match to receive this
        // screen's result.
        activity.startActivityForResult(intent, 500);
    }

    public static void openOperationManage(Activity activity) {
        activity.startActivity(new Intent(activity, OperationManageActivity.class));
    }

    /**
     * 名片 (scheme type 114): the user's own account card, the first tab of AccountInfoActivity.
     */
    public static void openUserCard(Activity activity) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }

    /**
     * 点评袋消息 (scheme type 115): the messages arrive in the message centre.
     */
    public static void openCommentMessages(Activity activity) {
        IMMessageEntryActivity.start(activity);
    }
}
