/*
 * Runs once to build a byte array from the stored packet. It passes the packet's c() and b()
 * values, the packet itself and hq.Notification to a.b, then turns that result into bytes with
 * j.d. The bytes go to the s method of the object from q.b() when that object is an XMPushService.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class UploadNotificationTask implements Runnable {
    public final com.xiaomi.push.ip packet;

    public UploadNotificationTask(com.xiaomi.push.ip packetVar) {
        this.packet = packetVar;
    }

    @Override
    public void run() {
        byte[] hashMap = com.xiaomi.push.j.d(com.xiaomi.push.service.a.b(this.packet.c(), this.packet.b(), this.packet,
                com.xiaomi.push.hq.Notification));
        // When q.b() is not an XMPushService the bytes are dropped and only a log line is written.
        if (com.xiaomi.push.service.q.b() instanceof XMPushService) {
            ((XMPushService) com.xiaomi.push.service.q.b()).s(this.packet.c(), hashMap, true);
        } else {
            LogUtil2.log("UNDatas UploadNotificationDatas failed because not xmsf");
        }
    }
}
