/*
 * Static pass-throughs that forward error text and action titles to ApiBase's device logs;
 * ignoreError does nothing with its argument.
 */
package unnamed;

import android.content.Context;

/**
 * @describe 系统错误记录器
 */
public class DeviceActionLogger {
	public static void logError(Context context, String lErrorContent) {
		ApiBase.addDeviceActionErrLog(context, lErrorContent);

	}

	public static void logAction(Context context, String title) {
		ApiBase.addDeviceActionLog(context, title);
	}

	public static void ignoreError(Throwable error) {
		
	}
}
