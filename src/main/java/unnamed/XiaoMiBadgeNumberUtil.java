package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.base.library.common.app.BaseApplication;

/**
 * Puts the unread count on the launcher icon: the launcher-update broadcast on Xiaomi launchers,
 * the launcher's badge provider on Huawei ones. A launcher that doesn't listen just ignores it.
 */
public class XiaoMiBadgeNumberUtil {

    private static final Uri HUAWEI_BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public static void setBadgeNumber(int count) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        ComponentName launcher = getLauncherComponent(context);
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        intent.putExtra("android.intent.extra.update_application_component_name",
                launcher.getPackageName() + "/" + launcher.getClassName());
        intent.putExtra("android.intent.extra.update_application_message_text", count > 0 ? String.valueOf(count) : "");
        context.sendBroadcast(intent);
    }

    public static void setLauncherBadgeNumber(Context context, int count) {
        ComponentName launcher = getLauncherComponent(context);
        if (launcher == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", launcher.getPackageName());
        extra.putString("class", launcher.getClassName());
        extra.putInt("badgenumber", Math.max(count, 0));
        try {
            context.getContentResolver().call(HUAWEI_BADGE_URI, "change_badge", null, extra);
        } catch (Exception e) {
            // not a Huawei launcher
            LogUtil.debug("badge", "change_badge failed: " + e);
        }
    }

    private static ComponentName getLauncherComponent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? null : launch.getComponent();
    }
}
