/*
 * A job that sends a stored push message through an XMPushService held only by a weak reference.
 * Before sending, the message gets a fresh id from PacketIdGenerator. The task does nothing if the
 * reference, the message or the referenced service is gone, so it never keeps the service alive.
 * It logs send failures and does not rethrow them.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.lang.ref.WeakReference;

public class AwPingTask extends PrefsStore.Callback {
    public boolean isAck;
    public com.xiaomi.push.ip pingMessage;
    public WeakReference<XMPushService> serviceRef;

    public AwPingTask(com.xiaomi.push.ip pingMessage, WeakReference<XMPushService> serviceRef, boolean isAck) {
        this.pingMessage = pingMessage;
        this.serviceRef = serviceRef;
        this.isAck = isAck;
    }

    @Override
    public String getJobId() {
        // Every instance reports the same fixed job id.
        return "22";
    }

    @Override
    public void run() {
        WeakReference<XMPushService> weakReference = this.serviceRef;
        if (weakReference != null && this.pingMessage != null) {
            XMPushService service = weakReference.get();
            if (service != null) {
                this.pingMessage.a(PacketIdGenerator.nextId());
                this.pingMessage.a(false);
                LogUtil2.debug("MoleInfo aw_ping : send aw_Ping msg " + this.pingMessage.a_5());
                // Building and sending are wrapped together, so any exception in either is logged
                // here and run itself never throws.
                try {
                    String target = this.pingMessage.c();
                    service.s(target, com.xiaomi.push.j.d(com.xiaomi.push.service.a.b(target,
                            this.pingMessage.b(), this.pingMessage, com.xiaomi.push.hq.Notification)), this.isAck);
                } catch (Exception e) {
                    LogUtil2.error("MoleInfo aw_ping : send help app ping error" + e.toString());
                }
            }
        }
    }
}
