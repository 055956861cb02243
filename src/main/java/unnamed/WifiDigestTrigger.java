/*
 * Runnable that first calls XMPushService.w with its service and true. It then looks up the
 * MiuiWifiService system service and, if one is returned, has PushActionFactory.invokeMethod call
 * sendCurrentWifiDigestInfo on it. Any Throwable from the lookup or the call is swallowed.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class WifiDigestTrigger implements Runnable {
    public final XMPushService service;

    public WifiDigestTrigger(XMPushService xMPushService) {
        this.service = xMPushService;
    }

    @Override
    public void run() {
        XMPushService.w(this.service, true);
        try {
            LogUtil2.log("try to trigger the wifi digest broadcast.");
            Object systemService = this.service.getApplicationContext().getSystemService("MiuiWifiService");
            if (systemService != null) {
                PushActionFactory.invokeMethod(systemService, "sendCurrentWifiDigestInfo");
            }
        } catch (Throwable th) {
        }
    }
}
